// Part of the stand-in for the app's backend (stubs/server): paying, through Alipay or WeChat Pay.
// Neither can be had here, so nothing is ever paid: the routes hand out what the app gives the
// payment SDKs, and order/order_query tells the paid state, which stays unpaid.
// Routes: sys/find_advert (the pay page's picture: the setting "payAdverUrl"), alipay/pay,
// pay/wx_pay/getWxPayParam, order/order_query.
// Table "payment": orderNo, amount, subject, paid (0/1): one row for each order number to pay,
// made by open(...) for whatever is sold (product orders: OrderApi). The routes take an order
// number, or several joined by commas (one checkout across stores), and answer for them all.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PayApi {

    /** The app id the app registers with WeChat (its Constant.WX_APP_ID). */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private PayApi() {
    }

    public static void register(Api api) {
        api.post("sys/find_advert", new Handler() {
            @Override
            public Reply handle(Req req) {
                return Reply.ok(req.absolute(HomeApi.setting(req.store(), "payAdverUrl")));
            }
        });
        api.post("alipay/pay", new Handler() {
            @Override
            public Reply handle(Req req) {
                return alipay(req);
            }
        });
        api.post("pay/wx_pay/getWxPayParam", new Handler() {
            @Override
            public Reply handle(Req req) {
                return wxpay(req);
            }
        });
        api.post("order/order_query", new Handler() {
            @Override
            public Reply handle(Req req) {
                for (JSONObject p : payments(req, "orderNum")) {
                    if (p.getIntValue("paid") != 1) {
                        return Reply.ok("0");
                    }
                }
                return Reply.ok("1");
            }
        });
    }

    /** A new unpaid payment row with a fresh order number (today's date and a sequence number). */
    public static JSONObject open(Store store, double amount, String subject) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        int seq = store.table("payment").size() + 1;
        while (store.find("payment", "orderNo", day + String.format("%06d", seq)) != null) {
            seq++;
        }
        JSONObject p = new JSONObject(true);
        p.put("orderNo", day + String.format("%06d", seq));
        p.put("amount", amount);
        p.put("subject", subject);
        p.put("paid", 0);
        store.table("payment").add(p);
        return p;
    }

    /** alipay/pay {orderNo}: the order string for Alipay's PayTask.payV2. */
    static Reply alipay(Req req) {
        List<JSONObject> ps = unpaid(req, "orderNo");
        // A real Alipay order string carries app_id, the trade fields inside biz_content, and a
        // sign; this one has no app id and no sign, with the trade fields at top level.
        return Reply.ok("method=alipay.trade.app.pay&out_trade_no=" + req.str("orderNo").trim()
                + "&total_amount=" + total(ps) + "&subject=" + ps.get(0).getString("subject"));
    }

    /** pay/wx_pay/getWxPayParam {orderNum}: WeChat's pay parameters as XML. */
    static Reply wxpay(Req req) {
        unpaid(req, "orderNum");
        String nonce = Long.toHexString(req.store().random().nextLong());
        // The sign here is only the nonce in upper case and the prepay id is built from the order
        // numbers, whereas WeChat Pay issues the prepay id itself and expects a signature computed
        // over these parameters with the merchant key.
        return Reply.ok("<xml><appid>" + WX_APP_ID + "</appid><partnerid>1900000109</partnerid>"
                + "<prepayid>wx" + req.str("orderNum").trim().replace(",", "") + "</prepayid><noncestr>" + nonce
                + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000 + "</timestamp>"
                + "<package>Sign=WXPay</package><sign>" + nonce.toUpperCase() + "</sign></xml>");
    }

    /** The payment rows of the number(s) under key; fails on an unknown one or when all are paid. */
    private static List<JSONObject> unpaid(Req req, String key) {
        List<JSONObject> ps = payments(req, key);
        for (JSONObject p : ps) {
            if (p.getIntValue("paid") != 1) {
                return ps;
            }
        }
        throw new ApiError("订单已支付");
    }

    private static List<JSONObject> payments(Req req, String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String no : req.need(key, "订单号不能为空").split(",")) {
            JSONObject p = req.store().find("payment", "orderNo", no.trim());
            if (p == null) {
                throw new ApiError("订单不存在");
            }
            out.add(p);
        }
        return out;
    }

    private static String total(List<JSONObject> ps) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject p : ps) {
            sum = sum.add(BigDecimal.valueOf(p.getDoubleValue("amount")));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
