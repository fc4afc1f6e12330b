// Part of the stand-in for the app's backend (stubs/server): products and store categories.
// Routes: product/product_homes, product/product_list, product/product_types,
// product/product_list_type, product/product_detail, product/product_attrs.
// Tables: "product" (productId, storeId, typeId, typeSubId, productName, productPics, priceNow,
// priceOld, priceInter, allNum, saleNum, isHome, remark), "category" (typeId, typeName: the
// platform-wide categories, store 1's catalogue), "sub_type" (typeSubId, storeId, typeId = its
// category, typeSubName), "product_type" (productId, typeId, typeSubId: for product rows that
// carry none), "product_attr" (productAttrId, productId, attrType, attrTypeName, attrName),
// "comment" (id, productId, userId, content, ...). Reads "store", "user" and "collect".
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProductApi {

    /** The store whose categories are the platform-wide catalogue (building materials). */
    static final String CATALOGUE_STORE = "1";
    /** The group of a store's sub-types that have no category; as a filter it means all. */
    static final String ALL_TYPES = "0";

    private ProductApi() {
    }

    public static void register(Api api) {
        api.post("product/product_homes", new Handler() {
            @Override
            public Reply handle(Req req) {
                return homes(req);
            }
        });
        api.post("product/product_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return list(req);
            }
        });
        api.post("product/product_types", new Handler() {
            @Override
            public Reply handle(Req req) {
                return types(req);
            }
        });
        api.post("product/product_list_type", new Handler() {
            @Override
            public Reply handle(Req req) {
                return listType(req);
            }
        });
        api.post("product/product_detail", new Handler() {
            @Override
            public Reply handle(Req req) {
                return detail(req);
            }
        });
        api.post("product/product_attrs", new Handler() {
            @Override
            public Reply handle(Req req) {
                return attrs(req);
            }
        });
    }

    /** product/product_homes {storeId}: the store's isHome products grouped by sub-type name. */
    static Reply homes(Req req) {
        Store store = req.store();
        Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
        for (JSONObject p : store.findAll("product", "storeId", StoreApi.store(req, req.str("storeId")).getString("storeId"))) {
            if (p.getIntValue("isHome") == 1) {
                JSONObject sub = store.find("sub_type", "typeSubId", typeSubId(store, p));
                String name = sub == null ? "" : Store.text(sub, "typeSubName");
                if (!groups.containsKey(name)) {
                    groups.put(name, new JSONArray());
                }
                groups.get(name).add(card(req, p, null));
            }
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            JSONObject o = new JSONObject(true);
            o.put("typeName", g.getKey());
            o.put("list", g.getValue());
            data.add(o);
        }
        return Reply.ok(data);
    }

    /** product/product_list {storeId}: all the store's products as [ShopDataInfo]. */
    static Reply list(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject p : req.store().findAll("product", "storeId", StoreApi.store(req, req.str("storeId")).getString("storeId"))) {
            data.add(card(req, p, null));
        }
        return Reply.ok(data);
    }

    /**
     * product/product_types {storeId}: store 1 answers the platform categories [{typeId,
     * typeName, subTypes: []}]; another store its sub-types grouped under their categories (those
     * without one under "全部分类", typeId "0"), each as {typeId = typeSubId, typeSubId,
     * typeSubName}. A store without sub-types gets the "全部分类" group alone.
     */
    static Reply types(Req req) {
        Store store = req.store();
        String storeId = StoreApi.store(req, req.str("storeId")).getString("storeId");
        JSONArray data = new JSONArray();
        if (CATALOGUE_STORE.equals(storeId)) {
            for (JSONObject c : store.rows("category")) {
                data.add(group(c.getString("typeId"), Store.text(c, "typeName")));
            }
            return Reply.ok(data);
        }
        Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
        for (JSONObject s : store.findAll("sub_type", "storeId", storeId)) {
            JSONObject c = store.find("category", "typeId", s.getString("typeId"));
            String typeId = c == null ? ALL_TYPES : c.getString("typeId");
            if (!groups.containsKey(typeId)) {
                groups.put(typeId, group(typeId, c == null ? "全部分类" : Store.text(c, "typeName")));
            }
            JSONObject o = new JSONObject(true);
            o.put("typeId", s.getString("typeSubId"));
            o.put("typeSubId", s.getString("typeSubId"));
            o.put("typeSubName", Store.text(s, "typeSubName"));
            o.put("parentTypeId", typeId);
            groups.get(typeId).getJSONArray("subTypes").add(o);
        }
        if (groups.isEmpty()) {
            groups.put(ALL_TYPES, group(ALL_TYPES, "全部分类"));
        }
        data.addAll(groups.values());
        return Reply.ok(data);
    }

    private static JSONObject group(String typeId, String typeName) {
        JSONObject o = new JSONObject(true);
        o.put("typeId", typeId);
        o.put("typeName", typeName);
        o.put("subTypes", new JSONArray());
        return o;
    }

    /**
     * product/product_list_type {storeId?, typeId?, subTypeId?, pageIndex, pageSize, mapLat?,
     * mapLng?}: the products of the store (all stores when absent) in the category (typeId "0" =
     * any) and sub-type given, paged. With a position, location is the km to the product's store
     * and the nearest come first.
     */
    static Reply listType(Req req) {
        Store store = req.store();
        String storeId = req.has("storeId") ? req.str("storeId").trim() : null;
        String typeId = req.has("typeId") && !ALL_TYPES.equals(req.str("typeId").trim()) ? req.str("typeId").trim() : null;
        String subTypeId = req.has("subTypeId") ? req.str("subTypeId").trim() : null;
        double[] here = Geo.point(req, "mapLat", "mapLng");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject p : store.rows("product")) {
            if ((storeId == null || storeId.equals(p.getString("storeId")))
                    && (typeId == null || typeId.equals(typeId(store, p)))
                    && (subTypeId == null || subTypeId.equals(typeSubId(store, p)))) {
                found.add(card(req, p, here));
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

    /**
     * product/product_detail {productId, userId?}: {proVo: CommodityDetail with its store and the
     * user's collected flags, comment: the latest review (empty texts when none)}.
     */
    static Reply detail(Req req) {
        Store store = req.store();
        JSONObject p = product(req, req.str("productId"));
        JSONObject s = store.find("store", "storeId", p.getString("storeId"));
        if (s == null) {
            s = new JSONObject();
        }
        String userId = req.str("userId");
        JSONObject sub = store.find("sub_type", "typeSubId", typeSubId(store, p));
        JSONArray pics = new JSONArray();
        JSONArray stored = p.getJSONArray("productPics");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            pics.add(req.absolute(stored.getString(i)));
        }
        List<JSONObject> comments = store.findAll("comment", "productId", p.getString("productId"));
        JSONObject vo = new JSONObject(true);
        vo.put("productId", p.getString("productId"));
        vo.put("productName", Store.text(p, "productName"));
        vo.put("productPic", pics.isEmpty() ? "" : pics.getString(0));
        vo.put("productPics", pics);
        vo.put("priceNow", p.get("priceNow"));
        vo.put("priceOld", p.get("priceOld"));
        vo.put("priceInter", p.get("priceInter"));
        vo.put("allNum", p.getIntValue("allNum"));
        vo.put("writeNum", comments.size());
        vo.put("isKeep", CollectApi.collected(store, userId, CollectApi.STORE, p.getString("storeId")) ? 1 : 0);
        vo.put("isKeepProduct", CollectApi.collected(store, userId, CollectApi.PRODUCT, p.getString("productId")) ? 1 : 0);
        vo.put("storeId", p.getString("storeId"));
        vo.put("storeName", Store.text(s, "storeName"));
        vo.put("storeLogo", req.absolute(s.getString("storeLogo")));
        vo.put("mobile", Store.text(s, "storeTel"));
        vo.put("address", Store.text(s, "address"));
        vo.put("mapLat", s.getDoubleValue("mapLat"));
        vo.put("mapLng", s.getDoubleValue("mapLng"));
        vo.put("remark", Store.text(p, "remark"));
        vo.put("typeSubName", sub == null ? "" : Store.text(sub, "typeSubName"));
        JSONObject comment = new JSONObject(true);
        JSONObject latest = comments.isEmpty() ? new JSONObject() : comments.get(comments.size() - 1);
        JSONObject writer = store.find("user", "userId", latest.getString("userId"));
        comment.put("userhead", writer == null ? "" : req.absolute(writer.getString("userPic")));
        comment.put("nickName", writer == null ? "" : Store.text(writer, "nickName"));
        comment.put("content", Store.text(latest, "content"));
        JSONObject data = new JSONObject(true);
        data.put("proVo", vo);
        data.put("comment", comment);
        return Reply.ok(data);
    }

    /** product/product_attrs {productId}: [{typeName, attrs: [ProductAttr]}] by spec type. */
    static Reply attrs(Req req) {
        JSONObject p = product(req, req.str("productId"));
        Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
        for (JSONObject a : req.store().findAll("product_attr", "productId", p.getString("productId"))) {
            String typeName = Store.text(a, "attrTypeName");
            if (!groups.containsKey(typeName)) {
                JSONObject g = new JSONObject(true);
                g.put("typeName", typeName);
                g.put("attrs", new JSONArray());
                groups.put(typeName, g);
            }
            JSONObject o = new JSONObject(true);
            o.put("productAttrId", a.getString("productAttrId"));
            o.put("productId", p.getString("productId"));
            o.put("attrType", Store.text(a, "attrType"));
            o.put("attrTypeName", typeName);
            o.put("attrName", Store.text(a, "attrName"));
            groups.get(typeName).getJSONArray("attrs").add(o);
        }
        return Reply.ok(new JSONArray(new ArrayList<Object>(groups.values())));
    }

    /** A product as ShopDataInfo; location = km from here to its store (0 without here). */
    static JSONObject card(Req req, JSONObject p, double[] here) {
        JSONObject s = req.store().find("store", "storeId", p.getString("storeId"));
        JSONObject o = new JSONObject(true);
        o.put("productId", p.getString("productId"));
        o.put("productName", Store.text(p, "productName"));
        o.put("productPic", req.absolute(HomeApi.productPic(p)));
        o.put("priceNow", p.get("priceNow"));
        o.put("priceInter", p.get("priceInter"));
        o.put("saleNum", p.getIntValue("saleNum"));
        o.put("location", here == null || s == null ? 0.0
                : Geo.km(here[0], here[1], s.getDoubleValue("mapLat"), s.getDoubleValue("mapLng")));
        o.put("assessLevel", s == null ? 0 : s.getIntValue("assessLevel"));
        return o;
    }

    /** The product row with that id, or an ApiError. */
    public static JSONObject product(Req req, String productId) {
        JSONObject p = productId == null ? null : req.store().find("product", "productId", productId.trim());
        if (p == null) {
            throw new ApiError("商品不存在");
        }
        return p;
    }

    /** The product's sub-type id: its row's, else its product_type row's ("" when none). */
    public static String typeSubId(Store store, JSONObject p) {
        return field(store, p, "typeSubId");
    }

    /** The product's category: its row's, else its product_type row's, else its sub-type's. */
    public static String typeId(Store store, JSONObject p) {
        String typeId = field(store, p, "typeId");
        if (typeId.isEmpty()) {
            JSONObject sub = store.find("sub_type", "typeSubId", typeSubId(store, p));
            typeId = sub == null ? "" : Store.text(sub, "typeId");
        }
        return typeId;
    }

    private static String field(Store store, JSONObject p, String key) {
        String v = Store.text(p, key);
        if (v.isEmpty()) {
            JSONObject t = store.find("product_type", "productId", p.getString("productId"));
            v = t == null ? "" : Store.text(t, key);
        }
        return v;
    }
}
