// Part of the stand-in for the app's backend (stubs/server): factories, which are stores whose
// store type is a factory category. Routes: factory/factory_all_type, factory/factory_list.
// Reads "store_type" (storeType, storeTypeName, imgUrl, isFactory 1 for a factory category) and
// "store" (storeType, status "active" once approved, storeName, storeBestImage, address, mapLat,
// mapLng, assessLevel).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class FactoryApi {

    private FactoryApi() {
    }

    public static void register(Api api) {
        api.post("factory/factory_all_type", new Handler() {
            @Override
            public Reply handle(Req req) {
                return types(req);
            }
        });
        api.post("factory/factory_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return list(req);
            }
        });
    }

    /** factory/factory_all_type {}: the factory categories as [{storeType, storeTypeName, imgUrl}]. */
    static Reply types(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject t : req.store().findAll("store_type", "isFactory", 1)) {
            JSONObject o = new JSONObject(true);
            o.put("storeType", Store.text(t, "storeType"));
            o.put("storeTypeName", Store.text(t, "storeTypeName"));
            o.put("imgUrl", req.absolute(t.getString("imgUrl")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * factory/factory_list {storeType, pageIndex, pageSize, mapLat?, mapLng?}: the active stores of
     * the store type as [FactoryDetail {storeId, storeName, storeBestImage, address, location,
     * assessLevel}], nearest first when a position is given (location in km, else 0), paged.
     */
    static Reply list(Req req) {
        String storeType = req.need("storeType", "工厂分类不能为空");
        double[] here = Geo.point(req, "mapLat", "mapLng");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject s : req.store().findAll("store", "storeType", storeType)) {
            if ("active".equals(s.getString("status"))) {
                JSONObject o = new JSONObject(true);
                o.put("storeId", s.getString("storeId"));
                o.put("storeName", Store.text(s, "storeName"));
                o.put("storeBestImage", req.absolute(s.getString("storeBestImage")));
                o.put("address", Store.text(s, "address"));
                o.put("location", CompanyApi.distance(here, s));
                o.put("assessLevel", s.getIntValue("assessLevel"));
                found.add(o);
            }
        }
        return Reply.ok(req.page(CompanyApi.nearestFirst(found, here, "location")));
    }
}
