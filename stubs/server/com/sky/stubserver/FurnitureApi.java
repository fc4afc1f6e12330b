// Part of the stand-in for the app's backend (stubs/server): the furniture catalogue.
// Routes: product/product_furniture, product/product_furniture_list.
// Tables: "furniture_type" (typeId, typeName, typeImage), "furniture_product" (productId, typeId:
// the furniture type of a product row that carries no furnitureTypeId of its own). Reads
// "product" (furnitureTypeId?) and "store".
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class FurnitureApi {

    private FurnitureApi() {
    }

    public static void register(Api api) {
        api.post("product/product_furniture", new Handler() {
            @Override
            public Reply handle(Req req) {
                return types(req);
            }
        });
        api.post("product/product_furniture_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return list(req);
            }
        });
    }

    /** product/product_furniture {}: the furniture types as [FurnitureData {typeId, typeName, typeImage}]. */
    static Reply types(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject t : req.store().rows("furniture_type")) {
            JSONObject o = new JSONObject(true);
            o.put("typeId", t.getIntValue("typeId"));
            o.put("typeName", Store.text(t, "typeName"));
            o.put("typeImage", req.absolute(t.getString("typeImage")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * product/product_furniture_list {storeId, typeId, subTypeId, pageIndex, pageSize, mapLat?,
     * mapLng?, userId?}: the products of the furniture type (of the store unless storeId is absent
     * or "0"; subTypeId is not used) as [FutnitureDatail.DataBean], nearest first when a position
     * is given, paged.
     */
    static Reply list(Req req) {
        Store store = req.store();
        String typeId = req.need("typeId", "家具类型不能为空");
        String storeId = req.str("storeId", "0").trim();
        double[] here = Geo.point(req, "mapLat", "mapLng");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject p : store.rows("product")) {
            if (typeId.equals(furnitureTypeId(store, p))
                    && ("0".equals(storeId) || storeId.isEmpty() || storeId.equals(p.getString("storeId")))) {
                JSONObject o = ProductApi.card(req, p, here);
                o.put("productId", p.getIntValue("productId"));
                found.add(o);
            }
        }
        return Reply.ok(req.page(CompanyApi.nearestFirst(found, here, "location")));
    }

    /** The product's furniture type: its row's furnitureTypeId, else its furniture_product row's. */
    static String furnitureTypeId(Store store, JSONObject p) {
        String v = Store.text(p, "furnitureTypeId");
        if (v.isEmpty()) {
            JSONObject f = store.find("furniture_product", "productId", p.getString("productId"));
            v = f == null ? "" : Store.text(f, "typeId");
        }
        return v;
    }
}
