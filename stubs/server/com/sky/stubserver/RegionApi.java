// Part of the stand-in for the app's backend (stubs/server): the region dictionary.
// Routes: region/find_area, region/find_all.
// Tables: "province" (provinceId, provinceName), "city" (cityId, provinceId, cityName),
// "area" (areaId, cityId, areaName, areaImage). The first city of the table is the default city.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class RegionApi {

    private RegionApi() {
    }

    public static void register(Api api) {
        api.post("region/find_area", new Handler() {
            @Override
            public Reply handle(Req req) {
                return findArea(req);
            }
        });
        api.post("region/find_all", new Handler() {
            @Override
            public Reply handle(Req req) {
                return findAll(req);
            }
        });
    }

    /**
     * region/find_all {}: the whole tree as [CityDataOne {provinceId, provinceName, citys: [{cityId,
     * cityName, areas: [{areaId, areaName}]}]}].
     */
    static Reply findAll(Req req) {
        Store store = req.store();
        JSONArray data = new JSONArray();
        for (JSONObject p : store.rows("province")) {
            JSONArray citys = new JSONArray();
            for (JSONObject c : store.findAll("city", "provinceId", p.getString("provinceId"))) {
                JSONArray areas = new JSONArray();
                for (JSONObject a : store.findAll("area", "cityId", c.getString("cityId"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("areaId", a.getString("areaId"));
                    o.put("areaName", Store.text(a, "areaName"));
                    areas.add(o);
                }
                JSONObject o = new JSONObject(true);
                o.put("cityId", c.getString("cityId"));
                o.put("cityName", Store.text(c, "cityName"));
                o.put("areas", areas);
                citys.add(o);
            }
            JSONObject o = new JSONObject(true);
            o.put("provinceId", p.getString("provinceId"));
            o.put("provinceName", Store.text(p, "provinceName"));
            o.put("citys", citys);
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * region/find_area {cityId?}: the areas of the city as [{areaId, areaName, areaImage}]. The app
     * sends no cityId (DecoratTabNew's first load) or, on a refresh, the area it has picked ("-1"
     * for "all"): an area id gives the areas of its city, anything else the default city's.
     */
    static Reply findArea(Req req) {
        Store store = req.store();
        String cityId = cityOf(store, req.str("cityId"));
        JSONArray data = new JSONArray();
        for (JSONObject a : store.findAll("area", "cityId", cityId)) {
            JSONObject o = new JSONObject(true);
            o.put("areaId", a.getString("areaId"));
            o.put("areaName", Store.text(a, "areaName"));
            o.put("areaImage", req.absolute(a.getString("areaImage")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** The city an id names: a city id itself, the city of an area id, else the default city (or null). */
    static String cityOf(Store store, String id) {
        if (id != null && store.find("city", "cityId", id.trim()) != null) {
            return id.trim();
        }
        JSONObject area = id == null ? null : store.find("area", "areaId", id.trim());
        if (area != null) {
            return area.getString("cityId");
        }
        JSONArray cities = store.table("city");
        return cities.isEmpty() ? null : cities.getJSONObject(0).getString("cityId");
    }
}
