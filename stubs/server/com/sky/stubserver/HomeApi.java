// Part of the stand-in for the app's backend (stubs/server): the home tab's content.
// Routes: job/meau/home_meaus, job/meau/home_others, product/hot_sale, sys/like,
// job/meau/home_best, sys/version/find_new_version.
// Tables: "banner" (bannerId, urlType ("1" = home page), imgUrl, type (0 store, 1 web page),
// storeId, linkUrl, sort), "home_menu" (menuId, meauName, imgUrl, type 1..9, sort, linkUrl),
// "headline" (headlineId, title, linkUrl, sort), "home_like" (likeId, type (0 store, 1 product),
// id, sort), "home_best" (bestId, title, imgUrl, type (0 more stores, 1 more products), sort),
// "setting" (key, value; key homeAdverUrl = the home page's wide picture), "version" (versionId,
// versionNum, downloadUrl, remark). Reads "product" (productId, storeId, productName,
// productPics, saleNum, ...) and "store" (storeId, storeLogo, ...).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HomeApi {

    /** urlType of the home page's banners in the "banner" table. */
    static final String HOME_BANNER = "1";
    /** How many best sellers product/hot_sale answers; the app shows the first 3. */
    static final int HOT_SALE_COUNT = 6;

    private HomeApi() {
    }

    public static void register(Api api) {
        api.post("job/meau/home_meaus", new Handler() {
            @Override
            public Reply handle(Req req) {
                return homeMenus(req);
            }
        });
        api.post("job/meau/home_others", new Handler() {
            @Override
            public Reply handle(Req req) {
                return homeOthers(req);
            }
        });
        api.post("product/hot_sale", new Handler() {
            @Override
            public Reply handle(Req req) {
                return hotSale(req);
            }
        });
        api.post("sys/like", new Handler() {
            @Override
            public Reply handle(Req req) {
                return like(req);
            }
        });
        api.post("job/meau/home_best", new Handler() {
            @Override
            public Reply handle(Req req) {
                return homeBest(req);
            }
        });
        api.post("sys/version/find_new_version", new Handler() {
            @Override
            public Reply handle(Req req) {
                return version(req);
            }
        });
    }

    /** job/meau/home_meaus (empty form): {advers: [HomeBannerData], meaus: [HomeItemData]}. */
    static Reply homeMenus(Req req) {
        JSONArray advers = new JSONArray();
        for (JSONObject b : sorted(req.store(), "banner")) {
            if (HOME_BANNER.equals(b.getString("urlType"))) {
                advers.add(banner(req, b));
            }
        }
        JSONArray meaus = new JSONArray();
        for (JSONObject m : sorted(req.store(), "home_menu")) {
            JSONObject o = new JSONObject(true);
            o.put("meauName", Store.text(m, "meauName"));
            o.put("imgUrl", req.absolute(m.getString("imgUrl")));
            o.put("linkUrl", req.absolute(m.getString("linkUrl")));
            o.put("type", m.getIntValue("type"));
            o.put("sort", m.getIntValue("sort"));
            meaus.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("advers", advers);
        data.put("meaus", meaus);
        return Reply.ok(data);
    }

    /** A banner row as HomeBannerData. */
    public static JSONObject banner(Req req, JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.put("imgUrl", req.absolute(b.getString("imgUrl")));
        o.put("type", b.getIntValue("type"));
        o.put("storeId", Store.text(b, "storeId"));
        o.put("linkUrl", req.absolute(b.getString("linkUrl")));
        return o;
    }

    /** job/meau/home_others: {firstNew: [{id, title, linkUrl}]} (the headline ticker). */
    static Reply homeOthers(Req req) {
        JSONArray firstNew = new JSONArray();
        for (JSONObject h : sorted(req.store(), "headline")) {
            JSONObject o = new JSONObject(true);
            o.put("id", Store.text(h, "headlineId"));
            o.put("title", Store.text(h, "title"));
            o.put("linkUrl", req.absolute(h.getString("linkUrl")));
            firstNew.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("firstNew", firstNew);
        return Reply.ok(data);
    }

    /**
     * product/hot_sale: the best-selling products (most saleNum first) as [{id, imgUrl}]; an empty
     * list when fewer than 3 exist, since the app binds positions 0-2 of a non-empty list.
     */
    static Reply hotSale(Req req) {
        List<JSONObject> products = req.store().rows("product");
        Collections.sort(products, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.getIntValue("saleNum"), a.getIntValue("saleNum"));
            }
        });
        JSONArray data = new JSONArray();
        if (products.size() >= 3) {
            for (JSONObject p : products.subList(0, Math.min(HOT_SALE_COUNT, products.size()))) {
                JSONObject o = new JSONObject(true);
                o.put("id", p.getString("productId"));
                o.put("imgUrl", req.absolute(productPic(p)));
                data.add(o);
            }
        }
        return Reply.ok(data);
    }

    /**
     * sys/like: the "guess you like" entries of the home_like table whose store or product exists,
     * as [{id, imgUrl, type}]. The app takes subList(0,4), so with fewer than 4 no data is sent.
     */
    static Reply like(Req req) {
        Store store = req.store();
        JSONArray data = new JSONArray();
        for (JSONObject l : sorted(store, "home_like")) {
            int type = l.getIntValue("type");
            String id = l.getString("id");
            JSONObject target = type == 0 ? store.find("store", "storeId", id)
                    : store.find("product", "productId", id);
            if (target == null) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("imgUrl", req.absolute(type == 0 ? target.getString("storeLogo") : productPic(target)));
            o.put("type", type);
            data.add(o);
        }
        return Reply.ok(data.size() >= 4 ? data : null);
    }

    /** job/meau/home_best: {adverUrl, moreBest: [{imgUrl, type}]}. */
    static Reply homeBest(Req req) {
        JSONArray moreBest = new JSONArray();
        for (JSONObject b : sorted(req.store(), "home_best")) {
            JSONObject o = new JSONObject(true);
            o.put("imgUrl", req.absolute(b.getString("imgUrl")));
            o.put("type", b.getIntValue("type"));
            moreBest.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("adverUrl", req.absolute(setting(req.store(), "homeAdverUrl")));
        data.put("moreBest", moreBest);
        return Reply.ok(data);
    }

    /** sys/version/find_new_version (empty form): the version row with the highest versionNum, or no data. */
    static Reply version(Req req) {
        JSONObject latest = null;
        for (JSONObject v : req.store().rows("version")) {
            if (latest == null || v.getIntValue("versionNum") > latest.getIntValue("versionNum")) {
                latest = v;
            }
        }
        if (latest == null) {
            return Reply.ok(null);
        }
        JSONObject o = new JSONObject(true);
        o.put("versionNum", latest.getIntValue("versionNum"));
        o.put("downloadUrl", req.absolute(latest.getString("downloadUrl")));
        o.put("remark", Store.text(latest, "remark"));
        return Reply.ok(o);
    }

    /** The first picture of a product row ("" when it has none). */
    public static String productPic(JSONObject product) {
        JSONArray pics = product.getJSONArray("productPics");
        return pics == null || pics.isEmpty() ? "" : pics.getString(0);
    }

    /** The value of a "setting" row, or "" when absent. */
    public static String setting(Store store, String key) {
        JSONObject row = store.find("setting", "key", key);
        return row == null ? "" : Store.text(row, "value");
    }

    /** The rows of a table by ascending "sort" (stable: equal sorts keep the table's order). */
    static List<JSONObject> sorted(Store store, String table) {
        List<JSONObject> out = store.rows(table);
        Collections.sort(out, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(a.getIntValue("sort"), b.getIntValue("sort"));
            }
        });
        return out;
    }
}
