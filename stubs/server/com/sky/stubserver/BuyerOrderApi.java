// Part of the stand-in for the app's backend (stubs/server): the buyer's side of product orders.
// Routes: product_order/get_my_orders, product_order/cancel_order, product_order/apply_refund,
// product_order/sure_order, product_order/add_order_comment.
// Works on table "product_order" (OrderApi): the app names an order line by its id, and a line's
// state is its order's (api.md 7.4). A review is a "comment" row (ProductApi shows the latest):
// id, orderLineId, productId, storeId, userId, content, grade, quality, speed, service, pics,
// type ("1" with pictures), createdAt.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class BuyerOrderApi {

    private BuyerOrderApi() {
    }

    public static void register(Api api) {
        api.post("product_order/get_my_orders", new Handler() {
            @Override
            public Reply handle(Req req) {
                return myOrders(req);
            }
        });
        api.post("product_order/cancel_order", new Handler() {
            @Override
            public Reply handle(Req req) {
                return move(req, 0, 7, "订单不是待付款状态", "订单已取消");
            }
        });
        api.post("product_order/apply_refund", new Handler() {
            @Override
            public Reply handle(Req req) {
                return move(req, 1, 6, "订单不是待发货状态", "已申请退款");
            }
        });
        api.post("product_order/sure_order", new Handler() {
            @Override
            public Reply handle(Req req) {
                return move(req, 3, 4, "订单不是待收货状态", "已确认收货");
            }
        });
        api.post("product_order/add_order_comment", new Handler() {
            @Override
            public Reply handle(Req req) {
                return comment(req);
            }
        });
    }

    /**
     * product_order/get_my_orders {state?, userId, pageIndex, pageSize}: the user's order lines as
     * MyOrderData, newest order first, of the orders in that state (all when absent).
     */
    static Reply myOrders(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        List<JSONObject> orders = req.store().findAll("product_order", "userId", userId);
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.get(i);
            if (req.has("state") && req.integer("state", 0) != order.getIntValue("state")) {
                continue;
            }
            JSONObject store = req.store().find("store", "storeId", order.getString("storeId"));
            for (Object o : order.getJSONArray("lines")) {
                JSONObject line = (JSONObject) o;
                JSONObject row = new JSONObject(true);
                row.put("id", line.getString("id"));
                row.put("state", order.getIntValue("state"));
                row.put("productId", line.getString("productId"));
                row.put("productName", Store.text(line, "productName"));
                row.put("productPic", req.absolute(line.getString("productPic")));
                row.put("storeId", order.getString("storeId"));
                row.put("storeName", Store.text(order, "storeName"));
                row.put("attrName", Store.text(line, "attrName"));
                row.put("productPrice", line.getDoubleValue("productPrice"));
                row.put("orderPrice", line.getDoubleValue("orderPrice"));
                row.put("productNum", line.getIntValue("productNum"));
                row.put("imMobile", store == null ? "" : Store.text(store, "storeTel"));
                lines.add(row);
            }
        }
        return Reply.ok(req.page(lines));
    }

    /** {id: order line}: moves the line's order from state from to state to. */
    static Reply move(Req req, int from, int to, String wrongState, String message) {
        JSONObject order = order(req, req.str("id"));
        if (order.getIntValue("state") != from) {
            throw new ApiError(wrongState);
        }
        order.put("state", to);
        return Reply.ok(message, null);
    }

    /**
     * product_order/add_order_comment {orderId: order line, userId, type, storeId, content, grade,
     * quality, speed, service, pics?}: keeps the buyer's review of a received line (state 4 -> 8).
     */
    static Reply comment(Req req) {
        String lineId = req.str("orderId");
        JSONObject order = order(req, lineId);
        if (!order.getString("userId").equals(req.str("userId"))) {
            throw new ApiError("订单不存在");
        }
        if (order.getIntValue("state") != 4) {
            throw new ApiError("订单不是待评价状态");
        }
        JSONObject line = null;
        for (Object o : order.getJSONArray("lines")) {
            if (((JSONObject) o).getString("id").equals(lineId)) {
                line = (JSONObject) o;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("orderLineId", lineId);
        row.put("productId", line.getString("productId"));
        row.put("storeId", order.getString("storeId"));
        row.put("userId", order.getString("userId"));
        row.put("content", req.need("content", "请填写评价内容"));
        for (String score : new String[]{"grade", "quality", "speed", "service"}) {
            row.put(score, req.integer(score, 0));
        }
        row.put("pics", new JSONArray(new ArrayList<Object>(req.list("pics"))));
        row.put("type", req.integer("type", 0));
        row.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        req.store().insert("comment", "id", row);
        order.put("state", 8);
        return Reply.ok("评价成功", null);
    }

    private static JSONObject order(Req req, String lineId) {
        JSONObject order = lineId == null ? null : OrderApi.orderOfLine(req.store(), lineId.trim());
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        return order;
    }
}
