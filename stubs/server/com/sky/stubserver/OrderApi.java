// Part of the stand-in for the app's backend (stubs/server): product orders.
// Routes: order/generate (the order number to pay for order lines); shop_cart/merge_add_order
// (registered by CartApi) is fromCart.
// Table "product_order": one row an order, i.e. a store's part of a checkout: id, orderNo (its
// "payment" row: PayApi), userId, storeId, storeName, addressId, contactName, contactMobile,
// address (the delivery address as it was), state (api.md 7.4: 0 unpaid ... 8 complete),
// orderPrice (the lines' sum), createdAt, lines: [{id (unique over all orders), productId,
// productName, productPic (a stored path, as product rows hold it), attrId, attrName, productNum,
// productPrice, orderPrice (price x quantity), remark (the buyer's message)}].
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderApi {

    private OrderApi() {
    }

    public static void register(Api api) {
        api.post("order/generate", new Handler() {
            @Override
            public Reply handle(Req req) {
                return generate(req);
            }
        });
    }

    /**
     * shop_cart/merge_add_order {userId, remark: [message a line], addressId, ids: [cart line]}:
     * one unpaid order a store from the chosen lines, which leave the cart; answers the order
     * numbers joined by commas.
     */
    static Reply fromCart(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        List<JSONObject> cart = CartApi.lines(req, userId, req.list("ids"));
        if (cart.isEmpty()) {
            throw new ApiError("没有要结算的商品");
        }
        JSONObject address = AddressApi.own(req, userId, req.need("addressId", "请选择收货地址"));
        List<String> remarks = req.list("remark");
        int lineId = nextLineId(req.store());
        Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
        for (int i = 0; i < cart.size(); i++) {
            JSONObject c = cart.get(i);
            JSONObject p = ProductApi.product(req, c.getString("productId"));
            JSONObject order = orders.get(p.getString("storeId"));
            if (order == null) {
                order = new JSONObject(true);
                order.put("userId", userId);
                order.put("storeId", p.getString("storeId"));
                order.put("storeName", Store.text(StoreApi.store(req, p.getString("storeId")), "storeName"));
                order.put("addressId", address.getString("id"));
                order.put("contactName", address.getString("contactName"));
                order.put("contactMobile", address.getString("contactMobile"));
                order.put("address", address.getString("address"));
                order.put("state", 0);
                order.put("orderPrice", 0.0);
                order.put("createdAt", System.currentTimeMillis());
                order.put("lines", new JSONArray());
                orders.put(p.getString("storeId"), order);
            }
            BigDecimal price = BigDecimal.valueOf(p.getDoubleValue("priceNow"));
            BigDecimal sum = price.multiply(BigDecimal.valueOf(c.getIntValue("productNum")));
            JSONObject line = new JSONObject(true);
            line.put("id", String.valueOf(lineId++));
            line.put("productId", p.getString("productId"));
            line.put("productName", Store.text(p, "productName"));
            line.put("productPic", HomeApi.productPic(p));
            line.put("attrId", c.getString("attrId"));
            line.put("attrName", c.getString("attrName"));
            line.put("productNum", c.getIntValue("productNum"));
            line.put("productPrice", price.doubleValue());
            line.put("orderPrice", sum.doubleValue());
            line.put("remark", i < remarks.size() ? remarks.get(i) : "");
            order.getJSONArray("lines").add(line);
            order.put("orderPrice", sum.add(BigDecimal.valueOf(order.getDoubleValue("orderPrice"))).doubleValue());
        }
        List<String> numbers = new ArrayList<String>();
        for (JSONObject order : orders.values()) {
            order.put("orderNo", PayApi.open(req.store(), order.getDoubleValue("orderPrice"), order.getString("storeName")).getString("orderNo"));
            req.store().insert("product_order", "id", order);
            numbers.add(order.getString("orderNo"));
        }
        req.store().table("cart").removeAll(cart);
        return Reply.ok("下单成功", String.join(",", numbers));
    }

    /** order/generate {ids: [order line], userId}: the number(s) of their unpaid orders. */
    static Reply generate(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        List<String> numbers = new ArrayList<String>();
        for (String id : req.list("ids")) {
            JSONObject order = orderOfLine(req.store(), id);
            if (order == null || !userId.equals(order.getString("userId"))) {
                throw new ApiError("订单不存在");
            }
            if (order.getIntValue("state") != 0) {
                throw new ApiError("订单不是待付款状态");
            }
            if (!numbers.contains(order.getString("orderNo"))) {
                numbers.add(order.getString("orderNo"));
            }
        }
        if (numbers.isEmpty()) {
            throw new ApiError("请选择订单");
        }
        return Reply.ok(String.join(",", numbers));
    }

    /** The order holding the line with that id, or null. */
    public static JSONObject orderOfLine(Store store, String lineId) {
        for (JSONObject order : store.rows("product_order")) {
            for (Object line : order.getJSONArray("lines")) {
                if (((JSONObject) line).getString("id").equals(lineId)) {
                    return order;
                }
            }
        }
        return null;
    }

    private static int nextLineId(Store store) {
        int max = 0;
        for (JSONObject order : store.rows("product_order")) {
            for (Object line : order.getJSONArray("lines")) {
                max = Math.max(max, Integer.parseInt(((JSONObject) line).getString("id")));
            }
        }
        return max + 1;
    }
}
