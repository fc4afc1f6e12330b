// Part of the stand-in for the app's backend (stubs/server): balance, bank cards and withdrawals.
// Routes: account/get_balance/{userId}, account/get_withdraw_rate, account/withdraw_add,
// account/my_bank_list, account/bank_add.
// The balance is the user row's "balance". Tables: "withdraw_rate" (value (percent), remark; the
// first row counts), "bank_card" (id, userId, bankType, bankName, bankNameSub, bankUserName,
// bankNo), "withdrawal" (id, userId, bankId, withdrawalMoney, poundageMoney, actualMoney,
// createdAt).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public final class MoneyApi {

    private MoneyApi() {
    }

    public static void register(Api api) {
        api.post("account/get_balance/{userId}", new Handler() {
            @Override
            public Reply handle(Req req) {
                return balance(req);
            }
        });
        api.post("account/get_withdraw_rate", new Handler() {
            @Override
            public Reply handle(Req req) {
                return rate(req);
            }
        });
        api.post("account/withdraw_add", new Handler() {
            @Override
            public Reply handle(Req req) {
                return withdraw(req);
            }
        });
        api.post("account/my_bank_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return cards(req);
            }
        });
        api.post("account/bank_add", new Handler() {
            @Override
            public Reply handle(Req req) {
                return addCard(req);
            }
        });
    }

    /** account/get_balance/{userId}: {balance}. */
    static Reply balance(Req req) {
        JSONObject u = AccountApi.userById(req, req.str("userId"));
        JSONObject o = new JSONObject(true);
        o.put("balance", u.getDoubleValue("balance"));
        return Reply.ok(o);
    }

    /** account/get_withdraw_rate: the seeded rate as a list [{value, remark}]. */
    static Reply rate(Req req) {
        return Reply.ok(req.store().table("withdraw_rate"));
    }

    /**
     * account/withdraw_add {userId, withdrawalMoney, bankId, poundageMoney, actualMoney}: records
     * the withdrawal to the card and lowers the balance by the amount; fails above the balance.
     */
    static Reply withdraw(Req req) {
        JSONObject u = AccountApi.userById(req, req.need("userId", "请先登录"));
        String bankId = req.need("bankId", "请选择提现银行卡");
        BigDecimal amount = BigDecimal.valueOf(req.decimal("withdrawalMoney", 0));
        BigDecimal balance = BigDecimal.valueOf(u.getDoubleValue("balance"));
        if (amount.signum() <= 0) {
            throw new ApiError("提现金额不正确");
        }
        if (amount.compareTo(balance) > 0) {
            throw new ApiError("余额不足");
        }
        JSONObject w = new JSONObject(true);
        w.put("userId", u.getString("userId"));
        w.put("bankId", bankId);
        w.put("withdrawalMoney", amount.doubleValue());
        w.put("poundageMoney", req.decimal("poundageMoney", 0));
        w.put("actualMoney", req.decimal("actualMoney", amount.doubleValue()));
        w.put("createdAt", System.currentTimeMillis());
        req.store().insert("withdrawal", "id", w);
        u.put("balance", balance.subtract(amount).doubleValue());
        return Reply.ok("提现申请已提交", null);
    }

    /** account/my_bank_list {userId}: the user's cards, oldest first. */
    static Reply cards(Req req) {
        String userId = req.need("userId", "请先登录");
        return Reply.ok(req.store().findAll("bank_card", "userId", userId));
    }

    /** account/bank_add {bankType, userId, bankName, bankNameSub, bankUserName, bankNo}. */
    static Reply addCard(Req req) {
        JSONObject u = AccountApi.userById(req, req.need("userId", "请先登录"));
        JSONObject c = new JSONObject(true);
        c.put("userId", u.getString("userId"));
        c.put("bankType", req.str("bankType", "1"));
        c.put("bankName", req.need("bankName", "开户银行不能为空"));
        c.put("bankNameSub", req.need("bankNameSub", "开户支行不能为空"));
        c.put("bankUserName", req.need("bankUserName", "持卡人不能为空"));
        c.put("bankNo", req.need("bankNo", "银行卡号不能为空"));
        req.store().insert("bank_card", "id", c);
        return Reply.ok("添加成功", null);
    }
}
