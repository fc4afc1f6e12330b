// Part of the stand-in for the app's backend (stubs/server): decoration markets (building-material
// malls). Routes: decorate/decorate_list, decorate/decorate_info, decorate/decorate_pics,
// decorate/decorate_best_store, decorate/decorate_plane, decorate/decorate_activity, store/store_list.
// Table "decorate": decorateId, decorateName, imageUrl, address, areaId, mapLat, mapLng,
// remarks (list of tag texts). "decorate_pic" (decorateId, imgUrl, type (0 store, 1 web page),
// storeId, linkUrl), "decorate_plan" (decorateId, imgUrl), "decorate_activity" (decorateId,
// activityTitle, activityBody (a page's address), activityPicUrl, activityStart). Reads "store"
// (decorateId, storeType, status, assessLevel, ...) and "store_type" (storeType, storeTypeName).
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
        api.post("decorate/decorate_info", new Handler() {
            @Override
            public Reply handle(Req req) {
                return types(req);
            }
        });
        api.post("decorate/decorate_pics", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONArray data = new JSONArray();
                for (JSONObject p : req.store().findAll("decorate_pic", "decorateId", req.str("decorateId"))) {
                    data.add(HomeApi.banner(req, p));
                }
                return Reply.ok(data);
            }
        });
        api.post("decorate/decorate_plane", new Handler() {
            @Override
            public Reply handle(Req req) {
                JSONArray data = new JSONArray();
                for (JSONObject p : req.store().findAll("decorate_plan", "decorateId", req.str("decorateId"))) {
                    data.add(req.absolute(p.getString("imgUrl")));
                }
                return Reply.ok(data);
            }
        });
        api.post("decorate/decorate_activity", new Handler() {
            @Override
            public Reply handle(Req req) {
                return activities(req);
            }
        });
        api.post("decorate/decorate_best_store", new Handler() {
            @Override
            public Reply handle(Req req) {
                return best(req);
            }
        });
        api.post("store/store_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return stores(req);
            }
        });
    }

    /** The stars a store needs to be one of its market's boutique stores. */
    static final int BEST_LEVEL = 4;

    /**
     * decorate/decorate_list {mapLat?, mapLng?, areaId?, pageIndex?, pageSize?}: the markets of the
     * area (all markets when no areaId, or "-1", is given) as [DecoratData]. With a position,
     * location is the distance in km and the nearest come first; without one it is 0 and the
     * table's order is kept. Paged when pageSize is given. Neither a position nor an area: refused.
     */
    static Reply list(Req req) {
        String areaId = req.has("areaId") ? req.str("areaId").trim() : null;
        if ("-1".equals(areaId)) {
            areaId = null;
        }
        double[] here = Geo.point(req, "mapLat", "mapLng");
        if (here == null && areaId == null) {
            return Reply.fail("请先定位或选择区域");
        }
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

    /**
     * decorate/decorate_info {decorateId}: the store types of the market's active stores, in the
     * order of the "store_type" table, as [DecoratDetailType {storeType, storeTypeName}].
     */
    static Reply types(Req req) {
        List<String> present = new ArrayList<String>();
        for (JSONObject st : marketStores(req)) {
            present.add(st.getString("storeType"));
        }
        JSONArray data = new JSONArray();
        List<String> done = new ArrayList<String>();
        for (JSONObject t : req.store().rows("store_type")) {
            String type = t.getString("storeType");
            if (present.contains(type) && !done.contains(type)) {
                done.add(type);
                JSONObject o = new JSONObject(true);
                o.put("storeType", type);
                o.put("storeTypeName", Store.text(t, "storeTypeName"));
                data.add(o);
            }
        }
        return Reply.ok(data);
    }

    /** decorate/decorate_activity {decorateId}: [ExerciseData], activityBody the page's absolute address. */
    static Reply activities(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject a : req.store().findAll("decorate_activity", "decorateId", req.str("decorateId"))) {
            JSONObject o = new JSONObject(true);
            o.put("activityTitle", Store.text(a, "activityTitle"));
            o.put("activityBody", req.absolute(a.getString("activityBody")));
            o.put("activityPicUrl", req.absolute(a.getString("activityPicUrl")));
            o.put("activityStart", Store.text(a, "activityStart"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * decorate/decorate_best_store {decorateId, mapLat, mapLng}: the market's active stores with at
     * least BEST_LEVEL stars, the best first (then the nearest), as [ShopData].
     */
    static Reply best(Req req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject st : marketStores(req)) {
            if (st.getIntValue("assessLevel") >= BEST_LEVEL) {
                found.add(shop(req, st));
            }
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byLevel = Integer.compare(b.getIntValue("assessLevel"), a.getIntValue("assessLevel"));
                return byLevel != 0 ? byLevel : Double.compare(a.getDoubleValue("location"), b.getDoubleValue("location"));
            }
        });
        return Reply.ok(found);
    }

    /**
     * store/store_list {decorateId, storeType, pageIndex, pageSize, mapLat, mapLng}: the market's
     * active stores of that type as [ShopData], the nearest first when a position is given, paged.
     */
    static Reply stores(Req req) {
        String type = req.str("storeType");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject st : marketStores(req)) {
            if (type != null && type.equals(st.getString("storeType"))) {
                found.add(shop(req, st));
            }
        }
        if (Geo.point(req, "mapLat", "mapLng") != null) {
            Collections.sort(found, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(a.getDoubleValue("location"), b.getDoubleValue("location"));
                }
            });
        }
        return Reply.ok(req.page(found));
    }

    /** The active stores of the request's decorateId. */
    static List<JSONObject> marketStores(Req req) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject st : req.store().findAll("store", "decorateId", req.str("decorateId"))) {
            if ("active".equals(st.getString("status"))) {
                found.add(st);
            }
        }
        return found;
    }

    /** A store row as ShopData; location = km from the request's position, or 0 without one. */
    static JSONObject shop(Req req, JSONObject st) {
        double[] here = Geo.point(req, "mapLat", "mapLng");
        JSONObject o = new JSONObject(true);
        o.put("storeId", st.getString("storeId"));
        o.put("storeName", Store.text(st, "storeName"));
        o.put("storeLogo", req.absolute(st.getString("storeLogo")));
        o.put("storeBestImage", req.absolute(st.getString("storeBestImage")));
        o.put("address", Store.text(st, "address"));
        o.put("mainSale", Store.text(st, "mainSale"));
        o.put("location", here == null ? 0.0 : Geo.km(here[0], here[1], st.getDoubleValue("mapLat"), st.getDoubleValue("mapLng")));
        o.put("assessLevel", st.getIntValue("assessLevel"));
        return o;
    }
}
