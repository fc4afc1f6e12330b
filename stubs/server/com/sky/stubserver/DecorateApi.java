// Part of the stand-in for the app's backend (stubs/server): decoration markets (building-material
// malls). Routes: decorate/decorate_list.
// Table "decorate": decorateId, decorateName, imageUrl, address, areaId, mapLat, mapLng,
// remarks (list of tag texts).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DecorateApi {

    private DecorateApi() {
    }

    public static void register(Api api) {
        api.post("decorate/decorate_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return list(req);
            }
        });
    }

    /**
     * decorate/decorate_list {mapLat?, mapLng?, areaId?, pageIndex?, pageSize?}: the markets of the
     * area (all markets when no areaId, or "-1", is given) as [DecoratData]. With a position,
     * location is the distance in km and the nearest come first; without one it is 0 and the
     * table's order is kept. Paged when pageSize is given.
     */
    static Reply list(Req req) {
        String areaId = req.has("areaId") ? req.str("areaId").trim() : null;
        if ("-1".equals(areaId)) {
            areaId = null;
        }
        double[] here = Geo.point(req, "mapLat", "mapLng");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject d : req.store().rows("decorate")) {
            if (areaId == null || areaId.equals(d.getString("areaId"))) {
                found.add(market(req, d, here));
            }
        }
        if (here != null) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(a.getDoubleValue("location"), b.getDoubleValue("location"));
                }
            });
        }
        return Reply.ok(req.page(found));
    }

    /** A market row as DecoratData; location = km from here, or 0 without a position. */
    static JSONObject market(Req req, JSONObject d, double[] here) {
        double lat = d.getDoubleValue("mapLat");
        double lng = d.getDoubleValue("mapLng");
        JSONArray remarks = d.getJSONArray("remarks");
        JSONObject o = new JSONObject(true);
        o.put("decorateId", d.getString("decorateId"));
        o.put("decorateName", Store.text(d, "decorateName"));
        o.put("imageUrl", req.absolute(d.getString("imageUrl")));
        o.put("address", Store.text(d, "address"));
        o.put("location", here == null ? 0.0 : Geo.km(here[0], here[1], lat, lng));
        o.put("remarks", remarks == null ? new JSONArray() : remarks);
        o.put("mapLat", lat);
        o.put("mapLng", lng);
        return o;
    }
}
