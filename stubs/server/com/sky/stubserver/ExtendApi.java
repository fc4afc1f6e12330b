// Part of the stand-in for the app's backend (stubs/server): the type extensions of the company
// types (sub-categories: decoration companies 0, advertising 1, moving 2, cleaning 3) and the
// stores listed under one. Routes: company/type_extend, store/store_extend.
// Reads "company_extend" (typeExtendId, typeId, extendName, extendPic) and the type-4 "store"
// rows (status "active" once approved, typeExtendId, storeName, storeLogo, address, mapLat,
// mapLng, assessLevel).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ExtendApi {

    private ExtendApi() {
    }

    public static void register(Api api) {
        api.post("company/type_extend", new Handler() {
            @Override
            public Reply handle(Req req) {
                return types(req);
            }
        });
        api.post("store/store_extend", new Handler() {
            @Override
            public Reply handle(Req req) {
                return stores(req);
            }
        });
    }

    /**
     * company/type_extend {typeId}: the extensions of the company type as [CompanyExtend
     * {typeExtendId, typeId, extendName, extendPic}].
     */
    static Reply types(Req req) {
        String typeId = req.need("typeId", "公司类型不能为空");
        JSONArray data = new JSONArray();
        for (JSONObject e : req.store().findAll("company_extend", "typeId", typeId)) {
            JSONObject o = new JSONObject(true);
            o.put("typeExtendId", e.getIntValue("typeExtendId"));
            o.put("typeId", e.getIntValue("typeId"));
            o.put("extendName", Store.text(e, "extendName"));
            o.put("extendPic", req.absolute(e.getString("extendPic")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * store/store_extend {typeExtendId, pageIndex, pageSize, mapLat?, mapLng?}: the active companies
     * of the extension as [AdvertisingDetail.DataBean {storeId, storeName, storeLogo, address,
     * location, assessLevel}], nearest first when a position is given (location in km, else 0),
     * paged.
     */
    static Reply stores(Req req) {
        String extendId = req.need("typeExtendId", "分类不能为空");
        double[] here = Geo.point(req, "mapLat", "mapLng");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject s : req.store().findAll("store", "type", 4)) {
            if ("active".equals(s.getString("status")) && extendId.equals(s.getString("typeExtendId"))) {
                JSONObject o = new JSONObject(true);
                o.put("storeId", s.getIntValue("storeId"));
                o.put("storeName", Store.text(s, "storeName"));
                o.put("storeLogo", req.absolute(s.getString("storeLogo")));
                o.put("address", Store.text(s, "address"));
                o.put("location", CompanyApi.distance(here, s));
                o.put("assessLevel", s.getIntValue("assessLevel"));
                found.add(o);
            }
        }
        return Reply.ok(req.page(CompanyApi.nearestFirst(found, here, "location")));
    }
}
