// Part of the stand-in for the app's backend (stubs/server): the whole region tree the address
// pickers read. Route: region/find_all.
// Reads "province" (provinceId, provinceName), "city" (cityId, provinceId, cityName) and "area"
// (areaId, cityId, areaName), in table order.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class RegionTreeApi {

    private RegionTreeApi() {
    }

    public static void register(Api api) {
        api.post("region/find_all", new Handler() {
            @Override
            public Reply handle(Req req) {
                return tree(req.store());
            }
        });
    }

    /** region/find_all {}: [CityDataOne {provinceId, provinceName, citys: [{cityId, cityName, areas: [{areaId, areaName}]}]}]. */
    static Reply tree(Store store) {
        JSONArray data = new JSONArray();
        for (JSONObject p : store.rows("province")) {
            JSONArray citys = new JSONArray();
            for (JSONObject c : store.findAll("city", "provinceId", p.getString("provinceId"))) {
                JSONArray areas = new JSONArray();
                for (JSONObject a : store.findAll("area", "cityId", c.getString("cityId"))) {
                    JSONObject ao = new JSONObject(true);
                    ao.put("areaId", a.getString("areaId"));
                    ao.put("areaName", Store.text(a, "areaName"));
                    areas.add(ao);
                }
                JSONObject co = new JSONObject(true);
                co.put("cityId", c.getString("cityId"));
                co.put("cityName", Store.text(c, "cityName"));
                co.put("areas", areas);
                citys.add(co);
            }
            JSONObject po = new JSONObject(true);
            po.put("provinceId", p.getString("provinceId"));
            po.put("provinceName", Store.text(p, "provinceName"));
            po.put("citys", citys);
            data.add(po);
        }
        return Reply.ok(data);
    }
}
