// Part of the stand-in for the app's backend (stubs/server): the home page's lists of more
// products and more shops, and the search over products and shops.
// Routes: job/meau/find_more_product, job/meau/find_more_store, job/meau/search_all.
// Reads "product" (productId, productName, productPics, priceNow, saleNum) and "store" (storeId,
// type 1 = shop, status "active" once approved, storeName, storeLogo, address, mainSale).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SearchApi {

    /** SearchInfoData.type of a product hit; a shop hit is STORE. */
    static final int PRODUCT = 1;
    static final int STORE = 2;

    private SearchApi() {
    }

    public static void register(Api api) {
        api.post("job/meau/find_more_product", new Handler() {
            @Override
            public Reply handle(Req req) {
                return moreProducts(req);
            }
        });
        api.post("job/meau/find_more_store", new Handler() {
            @Override
            public Reply handle(Req req) {
                return moreStores(req);
            }
        });
        api.post("job/meau/search_all", new Handler() {
            @Override
            public Reply handle(Req req) {
                return search(req);
            }
        });
    }

    /** job/meau/find_more_product {}: every product as [ShowMoreProdInfo]. */
    static Reply moreProducts(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject p : req.store().rows("product")) {
            JSONObject o = new JSONObject(true);
            o.put("productId", Store.text(p, "productId"));
            o.put("productName", Store.text(p, "productName"));
            o.put("productPic", req.absolute(HomeApi.productPic(p)));
            o.put("priceNow", Store.text(p, "priceNow"));
            o.put("saleNum", Store.text(p, "saleNum"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** job/meau/find_more_store {}: the approved shops as [ShowMoreStoreInfo]. */
    static Reply moreStores(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject s : shops(req.store())) {
            JSONObject o = new JSONObject(true);
            o.put("storeId", Store.text(s, "storeId"));
            o.put("storeName", Store.text(s, "storeName"));
            o.put("storeLogo", req.absolute(s.getString("storeLogo")));
            o.put("address", Store.text(s, "address"));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * job/meau/search_all {searchKey}: the products (type 1, remark = sold count), then the
     * approved shops (type 2, remark = main business), whose names contain the key, as
     * [SearchInfoData].
     */
    static Reply search(Req req) {
        String key = req.need("searchKey", "搜索内容不能为空");
        JSONArray data = new JSONArray();
        for (JSONObject p : req.store().rows("product")) {
            if (Store.text(p, "productName").contains(key)) {
                data.add(hit(PRODUCT, p.getString("productId"), req.absolute(HomeApi.productPic(p)),
                        p.getString("productName"), Store.text(p, "saleNum")));
            }
        }
        for (JSONObject s : shops(req.store())) {
            if (Store.text(s, "storeName").contains(key)) {
                data.add(hit(STORE, s.getString("storeId"), req.absolute(s.getString("storeLogo")),
                        s.getString("storeName"), Store.text(s, "mainSale")));
            }
        }
        return Reply.ok(data);
    }

    private static JSONObject hit(int type, String id, String imgUrl, String name, String remark) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("id", id);
        o.put("imgUrl", imgUrl);
        o.put("name", name);
        o.put("remark", remark);
        return o;
    }

    /** The store rows that are approved shops (type 1, status active). */
    static List<JSONObject> shops(Store store) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject s : store.rows("store")) {
            if (s.getIntValue("type") == 1 && "active".equals(s.getString("status"))) {
                out.add(s);
            }
        }
        return out;
    }
}
