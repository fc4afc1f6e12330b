// Part of the stand-in for the app's backend (stubs/server): putting products into the cart.
// Routes: shop_cart/add_to_cart.
// Table "cart": id, userId, productId, attrId (the chosen productAttrIds joined by commas, "" for
// a product without specs), attrName (their names joined by commas; absent without specs),
// productNum. Reads "product" and "product_attr".
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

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
}
