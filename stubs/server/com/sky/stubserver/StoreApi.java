// Part of the stand-in for the app's backend (stubs/server): a shop's page and introduction.
// Routes: store/store_info, store/store_brief.
// Reads "store" (storeId, storeName, storeLogo, storeBestImage, storeTel = the phone to call and
// the IM user, address, mapLat, mapLng, mainSale, remark, creditLevel) and "collect".
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

public final class StoreApi {

    private StoreApi() {
    }

    public static void register(Api api) {
        api.post("store/store_info", new Handler() {
            @Override
            public Reply handle(Req req) {
                return info(req);
            }
        });
        api.post("store/store_brief", new Handler() {
            @Override
            public Reply handle(Req req) {
                return brief(req);
            }
        });
    }

    /**
     * store/store_info {storeId, userId?}: {storeInfo: StoreInfosData}; iskeep (and isKeep) is 1
     * when the user has collected the store.
     */
    static Reply info(Req req) {
        JSONObject s = store(req, req.str("storeId"));
        int keep = CollectApi.collected(req.store(), req.str("userId"), CollectApi.STORE, s.getString("storeId")) ? 1 : 0;
        JSONObject o = new JSONObject(true);
        o.put("storeId", s.getString("storeId"));
        o.put("storeName", Store.text(s, "storeName"));
        o.put("storeLogo", req.absolute(s.getString("storeLogo")));
        o.put("storeBestImage", req.absolute(s.getString("storeBestImage")));
        o.put("address", Store.text(s, "address"));
        o.put("mainSale", Store.text(s, "mainSale"));
        o.put("mobile", Store.text(s, "storeTel"));
        o.put("mapLat", s.getDoubleValue("mapLat"));
        o.put("mapLng", s.getDoubleValue("mapLng"));
        o.put("iskeep", keep);
        o.put("isKeep", keep);
        JSONObject data = new JSONObject(true);
        data.put("storeInfo", o);
        return Reply.ok(data);
    }

    /** store/store_brief {storeId}: StoreIntroductData. */
    static Reply brief(Req req) {
        JSONObject s = store(req, req.str("storeId"));
        JSONObject o = new JSONObject(true);
        o.put("storeLogo", req.absolute(s.getString("storeLogo")));
        o.put("storeName", Store.text(s, "storeName"));
        o.put("creditLevel", s.getIntValue("creditLevel"));
        o.put("remark", Store.text(s, "remark"));
        o.put("mainSale", Store.text(s, "mainSale"));
        o.put("address", Store.text(s, "address"));
        return Reply.ok(o);
    }

    /** The store row with that id, or an ApiError. */
    public static JSONObject store(Req req, String storeId) {
        JSONObject s = storeId == null ? null : req.store().find("store", "storeId", storeId.trim());
        if (s == null) {
            throw new ApiError("店铺不存在");
        }
        return s;
    }
}
