// Part of the stand-in for the app's backend (stubs/server): favourites.
// Routes: user/user_collect, user/user_cancel.
// Table "collect": collectId, userId, type ("1" product, "2" store), value (the productId or
// storeId). Read by store/store_info (iskeep) and product/product_detail (isKeep, isKeepProduct).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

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
