// Part of the stand-in for the app's backend (stubs/server): delivery addresses.
// Routes: address/address_list/{id} (id = the userId), address/address_default,
// address/save_address, address/update_address, address/delete_address.
// Table "address": id, userId, contactName, contactMobile, address, cityId, areaId, isDefault
// (1 or 0; at most one 1 a user: making one the default clears the others).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class AddressApi {

    private AddressApi() {
    }

    public static void register(Api api) {
        api.post("address/address_list/{id}", new Handler() {
            @Override
            public Reply handle(Req req) {
                String userId = AccountApi.userById(req, req.str("id")).getString("userId");
                return Reply.ok(req.store().findAll("address", "userId", userId));
            }
        });
        api.post("address/address_default", new Handler() {
            @Override
            public Reply handle(Req req) {
                return byDefault(req);
            }
        });
        api.post("address/save_address", new Handler() {
            @Override
            public Reply handle(Req req) {
                String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
                JSONObject a = new JSONObject(true);
                a.put("userId", userId);
                a.put("cityId", req.str("cityId"));
                a.put("areaId", req.str("areaId"));
                fill(req, userId, a);
                req.store().insert("address", "id", a);
                return Reply.ok("保存成功", null);
            }
        });
        api.post("address/update_address", new Handler() {
            @Override
            public Reply handle(Req req) {
                String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
                fill(req, userId, own(req, userId, req.str("id")));
                return Reply.ok("修改成功", null);
            }
        });
        api.post("address/delete_address", new Handler() {
            @Override
            public Reply handle(Req req) {
                String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
                req.store().table("address").remove(own(req, userId, req.str("id")));
                return Reply.ok("删除成功", null);
            }
        });
    }

    /** address/address_default {userId}: the user's default address, else the first, else none. */
    static Reply byDefault(Req req) {
        String userId = AccountApi.userById(req, req.str("userId")).getString("userId");
        List<JSONObject> all = req.store().findAll("address", "userId", userId);
        for (JSONObject a : all) {
            if (a.getIntValue("isDefault") == 1) {
                return Reply.ok(a);
            }
        }
        return Reply.ok(all.isEmpty() ? null : all.get(0));
    }

    /** Sets contactName, contactMobile, address and isDefault from the request. */
    private static void fill(Req req, String userId, JSONObject a) {
        a.put("contactName", req.need("contactName", "收货人不能为空"));
        a.put("contactMobile", req.need("contactMobile", "联系电话不能为空"));
        a.put("address", req.need("address", "详细地址不能为空"));
        int isDefault = req.integer("isDefault", 0) == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (JSONObject other : req.store().findAll("address", "userId", userId)) {
                other.put("isDefault", 0);
            }
        }
        a.put("isDefault", isDefault);
    }

    /** The user's address with that id, or an ApiError. */
    public static JSONObject own(Req req, String userId, String id) {
        JSONObject a = id == null ? null : req.store().find("address", "id", id.trim());
        if (a == null || !userId.equals(a.getString("userId"))) {
            throw new ApiError("收货地址不存在");
        }
        return a;
    }
}
