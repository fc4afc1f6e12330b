// Part of the stand-in for the app's backend (stubs/server): the orders of a store, as its owner
// handles them. Routes: product_order/merchant_orders, product_order/change_order_price,
// product_order/order_send, product_order/agree_refund, product_order/unagree_refund.
// Works on OrderApi's table "product_order": the app shows and handles each line of an order,
// while the state (api.md 7.4) is the order's, so a step on a line moves its whole order.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets a store act on rows of table product_order that are reached through one of their lines'
 * ids. The listing walks the store's orders from last to first, optionally keeps one state, and
 * flattens every line with its order's fields. Repricing works only on a state 0 order: it sets
 * the line's price, re-sums all lines into the order total and copies that total to the payment
 * row with the same orderNo. Every other step goes through move, which changes the whole order's
 * state only from the one expected state (1 to 3, 6 to 2, 6 to 1).
 */
public final class StoreOrderApi {

    private StoreOrderApi() {
    }

    public static void register(Api api) {
        api.post("product_order/merchant_orders", new Handler() {
            @Override
            public Reply handle(Req req) {
                StoreApi.store(req, req.str("storeId"));
                return Reply.ok(req.page(lines(req, req.str("storeId"))));
            }
        });
        api.post("product_order/change_order_price", new Handler() {
            @Override
            public Reply handle(Req req) {
                return changePrice(req);
            }
        });
        api.post("product_order/order_send", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONObject order = order(req, req.str("id"));
                if (!order.getString("storeId").equals(req.str("storeId"))) {
                    throw new ApiError("订单不存在");
                }
                return move(order, 1, 3, "发货成功");
            }
        });
        api.post("product_order/agree_refund", new Handler() {
            @Override
            public Reply handle(Req req) {
                return move(order(req, req.str("id")), 6, 2, "已同意退款");
            }
        });
        api.post("product_order/unagree_refund", new Handler() {
            @Override
            public Reply handle(Req req) {
                // back to paid, as the app shows it after a refusal (api.md #89 allows it)
                return move(order(req, req.str("id")), 6, 1, "已拒绝退款");
            }
        });
    }

    /**
     * product_order/change_order_price {orderNo, productId, orderId (the line), storeId,
     * orderPrice}: the unpaid line's amount to pay; its order's total and payment follow.
     */
    static Reply changePrice(Req req) {
        JSONObject order = order(req, req.str("orderId"));
        if (!order.getString("storeId").equals(req.str("storeId"))) {
            throw new ApiError("订单不存在");
        }
        if (order.getIntValue("state") != 0) {
            throw new ApiError("只能修改待付款订单的价格");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(req.need("orderPrice", "价格不能为空").trim());
        } catch (NumberFormatException e) {
            throw new ApiError("价格格式错误");
        }
        if (price.signum() < 0) {
            throw new ApiError("价格格式错误");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : order.getJSONArray("lines")) {
            JSONObject line = (JSONObject) o;
            if (line.getString("id").equals(req.str("orderId"))) {
                line.put("orderPrice", price.doubleValue());
            }
            total = total.add(BigDecimal.valueOf(line.getDoubleValue("orderPrice")));
        }
        order.put("orderPrice", total.doubleValue());
        JSONObject payment = req.store().find("payment", "orderNo", order.getString("orderNo"));
        if (payment != null) {
            payment.put("amount", total.doubleValue());
        }
        return Reply.ok("价格修改成功", null);
    }

    /** The order of the line with that id, or an ApiError. */
    private static JSONObject order(Req req, String lineId) {
        JSONObject order = lineId == null ? null : OrderApi.orderOfLine(req.store(), lineId.trim());
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    /** The order goes from state from to state to; any other state is refused. */
    private static Reply move(JSONObject order, int from, int to, String message) {
        if (order.getIntValue("state") != from) {
            throw new ApiError("订单状态已改变，请刷新");
        }
        order.put("state", to);
        return Reply.ok(message, null);
    }

    /**
     * The lines of the store's orders, newest order first, in the state asked for (all without
     * one), as MyStoreOrderData (with the order's id and number and the delivery address).
     */
    private static List<JSONObject> lines(Req req, String storeId) {
        String state = req.str("state");
        List<JSONObject> orders = req.store().findAll("product_order", "storeId", storeId);
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            if (state != null && !state.isEmpty() && !state.equals(order.getString("state"))) {
                continue;
            }
            for (Object o : order.getJSONArray("lines")) {
                JSONObject line = (JSONObject) o;
                JSONObject v = new JSONObject(true);
                v.put("id", line.getString("id"));
                v.put("state", order.getIntValue("state"));
                v.put("productId", line.getString("productId"));
                v.put("productName", Store.text(line, "productName"));
                v.put("productPic", req.absolute(line.getString("productPic")));
                v.put("productPrice", line.getDoubleValue("productPrice"));
                v.put("orderPrice", line.getDoubleValue("orderPrice"));
                v.put("productNum", line.getIntValue("productNum"));
                v.put("attrName", line.getString("attrName"));
                v.put("storeId", order.getString("storeId"));
                v.put("storeName", Store.text(order, "storeName"));
                v.put("orderId", order.getString("id"));
                v.put("orderNo", order.getString("orderNo"));
                v.put("contactName", Store.text(order, "contactName"));
                v.put("contractMobile", Store.text(order, "contactMobile"));
                v.put("address", Store.text(order, "address"));
                out.add(v);
            }
        }
        return out;
    }
}
