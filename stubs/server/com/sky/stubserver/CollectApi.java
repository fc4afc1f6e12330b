// Part of the stand-in for the app's backend (stubs/server): favourites.
// Routes: user/user_collect, user/user_cancel, collect/collect_list.
// Table "collect": collectId, userId, type ("1" product, "2" store), value (the productId or
// storeId). Read by store/store_info (iskeep) and product/product_detail (isKeep, isKeepProduct).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class CollectApi {

    static final String PRODUCT = "1";
    static final String STORE = "2";

    private CollectApi() {
    }

    public static void register(Api api) {
        api.post("user/user_collect", new Handler() {
            @Override
            public Reply handle(Req req) {
                return collect(req);
            }
        });
        api.post("user/user_cancel", new Handler() {
            @Override
            public Reply handle(Req req) {
                return cancel(req);
            }
        });
        api.post("collect/collect_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return list(req);
            }
        });
    }

    /** user/user_collect {userId, type, value}: keeps the favourite (once). */
    static Reply collect(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        String type = type(req);
        String value = req.need("value", "收藏对象不能为空");
        if (PRODUCT.equals(type)) {
            ProductApi.product(req, value);
        } else {
            StoreApi.store(req, value);
        }
        if (!collected(req.store(), userId, type, value)) {
            JSONObject row = new JSONObject(true);
            row.put("userId", userId);
            row.put("type", type);
            row.put("value", value);
            req.store().insert("collect", "collectId", row);
        }
        return Reply.ok("收藏成功", null);
    }

    /** user/user_cancel {userId, type, value}: drops the favourite. */
    static Reply cancel(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        String type = type(req);
        String value = req.need("value", "收藏对象不能为空");
        for (JSONObject row : req.store().findAll("collect", "userId", userId)) {
            if (type.equals(row.getString("type")) && value.equals(row.getString("value"))) {
                req.store().table("collect").remove(row);
            }
        }
        return Reply.ok("已取消收藏", null);
    }

    /**
     * collect/collect_list {userId, type, pageIndex, pageSize}: the user's favourites of the type,
     * newest first, as MyCollProdData {value, products {productPic, productName, priceNow, saleNum}
     * | storeBriefVo {storeLogo, storeName, address}}; gone products and stores are left out.
     */
    static Reply list(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        String type = type(req);
        List<JSONObject> rows = req.store().findAll("collect", "userId", userId);
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!type.equals(rows.get(i).getString("type"))) {
                continue;
            }
            String value = rows.get(i).getString("value");
            JSONObject vo = new JSONObject(true);
            if (PRODUCT.equals(type)) {
                JSONObject p = req.store().find("product", "productId", value);
                if (p == null) {
                    continue;
                }
                vo.put("productPic", req.absolute(HomeApi.productPic(p)));
                vo.put("productName", Store.text(p, "productName"));
                vo.put("priceNow", p.get("priceNow"));
                vo.put("saleNum", p.getIntValue("saleNum"));
            } else {
                JSONObject s = req.store().find("store", "storeId", value);
                if (s == null) {
                    continue;
                }
                vo.put("storeLogo", req.absolute(s.getString("storeLogo")));
                vo.put("storeName", Store.text(s, "storeName"));
                vo.put("address", Store.text(s, "address"));
            }
            JSONObject item = new JSONObject(true);
            item.put("value", value);
            item.put(PRODUCT.equals(type) ? "products" : "storeBriefVo", vo);
            out.add(item);
        }
        return Reply.ok(req.page(out));
    }

    /** Whether the user (null = nobody) has collected the product (type 1) or store (type 2). */
    public static boolean collected(Store store, String userId, String type, String value) {
        if (userId == null) {
            return false;
        }
        for (JSONObject row : store.findAll("collect", "userId", userId.trim())) {
            if (type.equals(row.getString("type")) && String.valueOf(value).equals(row.getString("value"))) {
                return true;
            }
        }
        return false;
    }

    private static String type(Req req) {
        String type = req.need("type", "收藏类型不能为空");
        if (!PRODUCT.equals(type) && !STORE.equals(type)) {
            throw new ApiError("收藏类型错误");
        }
        return type;
    }
}
