// Part of the stand-in for the app's backend (stubs/server): the cart.
// Routes: shop_cart/add_to_cart, shop_cart/show/{userId}, shop_cart/update_cart,
// shop_cart/delete_cart, shop_cart/get_cart_products_for_addorder, shop_cart/merge_add_order (the
// chosen lines become orders: OrderApi).
// Table "cart": id, userId, productId, attrId (the chosen productAttrIds joined by commas, "" for
// a product without specs), attrName (their names joined by commas; absent without specs),
// productNum. Reads "product" and "product_attr".
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CartApi {

    private CartApi() {
    }

    public static void register(Api api) {
        api.post("shop_cart/add_to_cart", new Handler() {
            @Override
            public Reply handle(Req req) {
                return add(req);
            }
        });
        api.post("shop_cart/show/{userId}", new Handler() {
            @Override
            public Reply handle(Req req) {
                String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
                return Reply.ok(views(req, req.store().findAll("cart", "userId", userId)));
            }
        });
        api.post("shop_cart/update_cart", new Handler() {
            @Override
            public Reply handle(Req req) {
                return update(req);
            }
        });
        api.post("shop_cart/delete_cart", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject line = req.store().find("cart", "id", req.need("id", "购物车商品不存在"));
                if (line == null) {
                    throw new ApiError("购物车商品不存在");
                }
                req.store().table("cart").remove(line);
                return Reply.ok("删除成功", null);
            }
        });
        api.post("shop_cart/get_cart_products_for_addorder", new Handler() {
            @Override
            public Reply handle(Req req) {
                String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
                return Reply.ok(views(req, lines(req, userId, req.list("ids"))));
            }
        });
        api.post("shop_cart/merge_add_order", new Handler() {
            @Override
            public Reply handle(Req req) {
                return OrderApi.fromCart(req);
            }
        });
    }

    /**
     * shop_cart/add_to_cart {userId, productId, attrId, productNum}: a new cart line, or more of
     * the line with the same product and specs.
     */
    static Reply add(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        JSONObject p = ProductApi.product(req, req.str("productId"));
        int num = req.integer("productNum", 0);
        if (num < 1) {
            throw new ApiError("购买数量不能少于1");
        }
        String attrId = req.str("attrId", "").trim();
        StringBuilder names = new StringBuilder();
        if (!attrId.isEmpty()) {
            for (String id : attrId.split(",")) {
                JSONObject attr = req.store().find("product_attr", "productAttrId", id.trim());
                if (attr == null || !p.getString("productId").equals(attr.getString("productId"))) {
                    throw new ApiError("商品规格不存在");
                }
                names.append(names.length() > 0 ? "," : "").append(Store.text(attr, "attrName"));
            }
        }
        for (JSONObject line : req.store().findAll("cart", "userId", userId)) {
            if (p.getString("productId").equals(line.getString("productId")) && attrId.equals(line.getString("attrId"))) {
                line.put("productNum", line.getIntValue("productNum") + num);
                return Reply.ok("加入购物车成功", null);
            }
        }
        JSONObject line = new JSONObject(true);
        line.put("userId", userId);
        line.put("productId", p.getString("productId"));
        line.put("attrId", attrId);
        line.put("attrName", names.length() > 0 ? names.toString() : null);
        line.put("productNum", num);
        req.store().insert("cart", "id", line);
        return Reply.ok("加入购物车成功", null);
    }

    /** shop_cart/update_cart {userId, id, productNum}: the user's line gets the new quantity (at least 1). */
    static Reply update(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        JSONObject line = lines(req, userId, Collections.singletonList(req.str("id"))).get(0);
        int num = req.integer("productNum", 0);
        if (num < 1) {
            throw new ApiError("购买数量不能少于1");
        }
        line.put("productNum", num);
        return Reply.ok(null);
    }

    /** The user's cart lines with those ids, in that order; fails on an id that is none of them. */
    static List<JSONObject> lines(Req req, String userId, List<String> ids) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String id : ids) {
            JSONObject line = req.store().find("cart", "id", id);
            if (line == null || !userId.equals(line.getString("userId"))) {
                throw new ApiError("购物车商品不存在");
            }
            out.add(line);
        }
        return out;
    }

    /**
     * Cart lines as the app shows them (MyCatInfoData): id, productId, productName,
     * productImageUrl, storeName, attrName (absent without specs), priceNow, productNum; name,
     * picture, price and store are the product's current ones.
     */
    static List<JSONObject> views(Req req, List<JSONObject> lines) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject line : lines) {
            JSONObject p = ProductApi.product(req, line.getString("productId"));
            JSONObject o = new JSONObject(true);
            o.put("id", line.getString("id"));
            o.put("productId", p.getString("productId"));
            o.put("productName", Store.text(p, "productName"));
            o.put("productImageUrl", req.absolute(HomeApi.productPic(p)));
            o.put("storeName", Store.text(StoreApi.store(req, p.getString("storeId")), "storeName"));
            o.put("attrName", line.getString("attrName"));
            o.put("priceNow", p.getDoubleValue("priceNow"));
            o.put("productNum", line.getIntValue("productNum"));
            out.add(o);
        }
        return out;
    }
}
