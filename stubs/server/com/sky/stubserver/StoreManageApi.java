// Part of the stand-in for the app's backend (stubs/server): a store owner manages the store and
// its products. Routes: store/store_base, store/store_update, product/product_lists,
// product/add_sub_type, product/find_attr_type, product/product_add, product/product_info,
// product/product_info_update, product/product_image_update, product/product_delete.
// Writes "store" (see StoreApi), "sub_type", "product" and "product_attr" (see ProductApi); reads
// "province", "city", "area" and "decorate" for the names of a store's ids. A picture sent in
// base64 is saved (Images) and kept as a path on this server.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StoreManageApi {

    /** The store's text fields store/store_base shows and store/store_update changes. */
    private static final String[] TEXTS = {"storeName", "storeTel", "address", "mainSale", "remark",
            "provinceId", "cityId", "areaId", "decorateId"};

    private StoreManageApi() {
    }

    public static void register(Api api) {
        api.post("store/store_base", new Handler() {
            @Override
            public Reply handle(Req req) {
                return base(req);
            }
        });
        api.post("store/store_update", new Handler() {
            @Override
            public Reply handle(Req req) {
                return update(req);
            }
        });
        api.post("product/product_lists", new Handler() {
            @Override
            public Reply handle(Req req) {
                return lists(req);
            }
        });
        api.post("product/add_sub_type", new Handler() {
            @Override
            public Reply handle(Req req) {
                return addSubType(req);
            }
        });
        api.post("product/find_attr_type", new Handler() {
            @Override
            public Reply handle(Req req) {
                return attrTypes(req);
            }
        });
        api.post("product/product_add", new Handler() {
            @Override
            public Reply handle(Req req) {
                return add(req);
            }
        });
        api.post("product/product_info", new Handler() {
            @Override
            public Reply handle(Req req) {
                return info(req);
            }
        });
        api.post("product/product_info_update", new Handler() {
            @Override
            public Reply handle(Req req) {
                return infoUpdate(req);
            }
        });
        api.post("product/product_image_update", new Handler() {
            @Override
            public Reply handle(Req req) {
                return imageUpdate(req);
            }
        });
        api.post("product/product_delete", new Handler() {
            @Override
            public Reply handle(Req req) {
                return delete(req);
            }
        });
    }

    /** store/store_base {storeId}: StoreBaseInfoData, with the names of its region and market. */
    static Reply base(Req req) {
        Store store = req.store();
        JSONObject s = StoreApi.store(req, req.str("storeId"));
        JSONObject o = new JSONObject(true);
        for (String key : TEXTS) {
            o.put(key, Store.text(s, key));
        }
        o.put("storeLogo", req.absolute(s.getString("storeLogo")));
        o.put("storeBestImage", req.absolute(s.getString("storeBestImage")));
        o.put("provinceName", name(store, "province", "provinceId", s));
        o.put("cityName", name(store, "city", "cityId", s));
        o.put("areaName", name(store, "area", "areaId", s));
        o.put("decorateName", name(store, "decorate", "decorateId", s));
        return Reply.ok(o);
    }

    private static String name(Store store, String table, String idKey, JSONObject s) {
        JSONObject row = store.find(table, idKey, s.getString(idKey));
        String nameKey = idKey.substring(0, idKey.length() - 2) + "Name";
        return row == null ? "" : Store.text(row, nameKey);
    }

    /**
     * store/store_update {storeId, the fields to change: TEXTS, mapLat, mapLng, storeLogo and
     * storeBestImage (base64 or URL)}: changes just the fields sent.
     */
    static Reply update(Req req) {
        JSONObject s = StoreApi.store(req, req.str("storeId"));
        for (String key : TEXTS) {
            if (req.has(key)) {
                s.put(key, req.str(key).trim());
            }
        }
        for (String key : new String[] {"mapLat", "mapLng"}) {
            if (req.has(key)) {
                s.put(key, req.decimal(key, 0));
            }
        }
        for (String key : new String[] {"storeLogo", "storeBestImage"}) {
            if (req.has(key)) {
                s.put(key, picture(req, req.str(key)));
            }
        }
        return Reply.ok(null);
    }

    /**
     * product/product_lists {storeId}: every sub-type of the store (empty ones too) with its
     * products as [{typeSubId, typeSubName, list: [{productId, typeSubId, productName, productPic,
     * priceNow}]}].
     */
    static Reply lists(Req req) {
        Store store = req.store();
        String storeId = StoreApi.store(req, req.str("storeId")).getString("storeId");
        JSONArray data = new JSONArray();
        for (JSONObject sub : store.findAll("sub_type", "storeId", storeId)) {
            JSONArray list = new JSONArray();
            for (JSONObject p : store.findAll("product", "storeId", storeId)) {
                if (sub.getString("typeSubId").equals(ProductApi.typeSubId(store, p))) {
                    JSONObject o = new JSONObject(true);
                    o.put("productId", p.getString("productId"));
                    o.put("typeSubId", sub.getString("typeSubId"));
                    o.put("productName", Store.text(p, "productName"));
                    o.put("productPic", req.absolute(HomeApi.productPic(p)));
                    o.put("priceNow", p.get("priceNow"));
                    list.add(o);
                }
            }
            JSONObject g = new JSONObject(true);
            g.put("typeSubId", sub.getString("typeSubId"));
            g.put("typeSubName", Store.text(sub, "typeSubName"));
            g.put("list", list);
            data.add(g);
        }
        return Reply.ok(data);
    }

    /** product/add_sub_type {storeId, typeSubName}: the new sub-type's id; a name once a store. */
    static Reply addSubType(Req req) {
        Store store = req.store();
        String storeId = StoreApi.store(req, req.str("storeId")).getString("storeId");
        String name = req.need("typeSubName", "请输入分类名称");
        for (JSONObject s : store.findAll("sub_type", "storeId", storeId)) {
            if (name.equals(s.getString("typeSubName"))) {
                throw new ApiError("该分类已存在");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("storeId", storeId);
        row.put("typeSubName", name);
        return Reply.ok(store.insert("sub_type", "typeSubId", row).getString("typeSubId"));
    }

    /** product/find_attr_type {storeId}: the attribute types the store's products use. */
    static Reply attrTypes(Req req) {
        Store store = req.store();
        String storeId = StoreApi.store(req, req.str("storeId")).getString("storeId");
        Map<String, JSONObject> types = new LinkedHashMap<String, JSONObject>();
        for (JSONObject p : store.findAll("product", "storeId", storeId)) {
            for (JSONObject a : store.findAll("product_attr", "productId", p.getString("productId"))) {
                String type = Store.text(a, "attrType");
                if (!types.containsKey(type)) {
                    JSONObject o = new JSONObject(true);
                    o.put("attrType", type);
                    o.put("attrTypeName", Store.text(a, "attrTypeName"));
                    types.put(type, o);
                }
            }
        }
        return Reply.ok(new JSONArray(new ArrayList<Object>(types.values())));
    }

    /**
     * product/product_add {storeId, typeId, typeSubId?, productName, priceNow, priceInter?, allNum,
     * remark?, isHome, attrType?, attrTypeName?, attrName?, productPics: [base64]}: a new product
     * of the store, with an attribute value for each name in attrName (split at commas, 、 and
     * spaces) under its type: the type picked, else the store's type of that name, else a new one.
     * The price stands for the original price (priceOld, which the app never sends) and, when none
     * is given, for the peer price (priceInter).
     */
    static Reply add(Req req) {
        Store store = req.store();
        JSONObject p = new JSONObject(true);
        p.put("storeId", StoreApi.store(req, req.str("storeId")).getString("storeId"));
        p.put("typeId", req.str("typeId", "").trim());
        p.put("typeSubId", req.str("typeSubId", "").trim());
        fill(req, p);
        JSONArray pics = new JSONArray();
        for (String pic : req.list("productPics")) {
            pics.add(picture(req, pic));
        }
        p.put("productPics", pics);
        p.put("saleNum", 0);
        p.put("priceOld", p.get("priceNow"));
        if (!p.containsKey("priceInter")) {
            p.put("priceInter", p.get("priceNow"));
        }
        String productId = store.insert("product", "productId", p).getString("productId");
        String typeName = req.str("attrTypeName", "").trim();
        if (!typeName.isEmpty()) {
            String type = req.has("attrType") ? req.str("attrType").trim()
                    : typeNamed(store, p.getString("storeId"), typeName);
            for (String value : req.str("attrName", "").trim().split("[,，、\\s]+")) {
                if (!value.isEmpty()) {
                    JSONObject a = new JSONObject(true);
                    a.put("productId", productId);
                    a.put("attrType", type);
                    a.put("attrTypeName", typeName);
                    a.put("attrName", value);
                    store.insert("product_attr", "productAttrId", a);
                }
            }
        }
        return Reply.ok(null);
    }

    /** The store's attribute type of that name, else a new type id. */
    private static String typeNamed(Store store, String storeId, String typeName) {
        for (JSONObject p : store.findAll("product", "storeId", storeId)) {
            for (JSONObject a : store.findAll("product_attr", "productId", p.getString("productId"))) {
                if (typeName.equals(a.getString("attrTypeName"))) {
                    return a.getString("attrType");
                }
            }
        }
        return store.nextId("product_attr", "attrType");
    }

    /** The fields product/product_add and product/product_info_update both take. */
    private static void fill(Req req, JSONObject p) {
        p.put("productName", req.need("productName", "请输入商品名称"));
        req.need("priceNow", "请输入商品价格");
        p.put("priceNow", req.decimal("priceNow", 0));
        if (req.has("priceInter")) {
            p.put("priceInter", req.decimal("priceInter", 0));
        }
        p.put("allNum", req.integer("allNum", p.getIntValue("allNum")));
        p.put("isHome", req.integer("isHome", p.getIntValue("isHome")));
        if (req.has("remark")) {
            p.put("remark", req.str("remark"));
        }
    }

    /**
     * product/product_info {productId}: EditProdData, the prices and stock as text (the app shows
     * them with setText).
     */
    static Reply info(Req req) {
        JSONObject p = ProductApi.product(req, req.str("productId"));
        JSONObject o = new JSONObject(true);
        o.put("productName", Store.text(p, "productName"));
        o.put("priceNow", Store.text(p, "priceNow"));
        o.put("priceInter", Store.text(p, "priceInter"));
        o.put("allNum", Store.text(p, "allNum"));
        o.put("isHome", p.getIntValue("isHome"));
        JSONArray pics = new JSONArray();
        JSONArray stored = p.getJSONArray("productPics");
        for (int i = 0; stored != null && i < stored.size(); i++) {
            pics.add(req.absolute(stored.getString(i)));
        }
        o.put("productPics", pics);
        o.put("remark", Store.text(p, "remark"));
        return Reply.ok(o);
    }

    /**
     * product/product_info_update {productId, productName, priceNow, allNum, isHome, priceInter?,
     * remark?}: changes the product.
     */
    static Reply infoUpdate(Req req) {
        fill(req, ProductApi.product(req, req.str("productId")));
        return Reply.ok(null);
    }

    /**
     * product/product_image_update {productId, productPic (base64), productPicNum?}: replaces the
     * picture at that 0-based index, or adds one; data is the picture's URL.
     */
    static Reply imageUpdate(Req req) {
        JSONObject p = ProductApi.product(req, req.str("productId"));
        String pic = picture(req, req.need("productPic", "请选择图片"));
        JSONArray pics = p.getJSONArray("productPics");
        if (pics == null) {
            pics = new JSONArray();
            p.put("productPics", pics);
        }
        int at = req.integer("productPicNum", -1);
        if (at >= 0 && at < pics.size()) {
            pics.set(at, pic);
        } else {
            pics.add(pic);
        }
        return Reply.ok(req.absolute(pic));
    }

    /** product/product_delete {productId}: the product is gone, with its attributes and cart lines. */
    static Reply delete(Req req) {
        String productId = ProductApi.product(req, req.str("productId")).getString("productId");
        for (String table : new String[] {"product", "product_attr", "product_type", "cart"}) {
            req.store().delete(table, "productId", productId);
        }
        return Reply.ok(null);
    }

    /** Saves a base64 picture (a URL is kept) and gives its path on this server. */
    private static String picture(Req req, String value) {
        String url = Images.save(req, value, "2");
        return url.startsWith(req.baseUrl()) ? url.substring(req.baseUrl().length()) : url;
    }
}
