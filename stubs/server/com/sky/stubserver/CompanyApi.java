// Part of the stand-in for the app's backend (stubs/server): companies (api.md 6.15), which are
// stores of type 4. Routes: company/get_list.
// Reads "store" rows of type 4: storeId, status ("active" once approved), storeName, storeLogo,
// address, mapLat, mapLng, assessLevel, companyTypeId (0 decoration, 1 advertising, 2 moving,
// 3 cleaning), typeExtendId (a "company_extend" row: typeExtendId, typeId, extendName, extendPic).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CompanyApi {

    private CompanyApi() {
    }

    public static void register(Api api) {
        api.post("company/get_list", new Handler() {
            @Override
            public Reply handle(Req req) {
                return list(req);
            }
        });
    }

    /**
     * company/get_list {typeId, typeExtendId?, pageIndex, pageSize, curLongitude, curLatitude}: the
     * active companies of the company type, of the type extension unless it is absent or "0", as
     * [{companyId, pic, name, address, distince, starLevel}], nearest first when a position is
     * given (distince in km, else 0), paged.
     */
    static Reply list(Req req) {
        String typeId = req.need("typeId", "公司类型不能为空");
        String extendId = req.str("typeExtendId", "0").trim();
        double[] here = Geo.point(req, "curLatitude", "curLongitude");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject s : req.store().findAll("store", "type", 4)) {
            if ("active".equals(s.getString("status")) && typeId.equals(s.getString("companyTypeId"))
                    && ("0".equals(extendId) || extendId.isEmpty() || extendId.equals(s.getString("typeExtendId")))) {
                JSONObject o = new JSONObject(true);
                o.put("companyId", s.getIntValue("storeId"));
                o.put("pic", req.absolute(s.getString("storeLogo")));
                o.put("name", Store.text(s, "storeName"));
                o.put("address", Store.text(s, "address"));
                o.put("distince", distance(here, s));
                o.put("starLevel", s.getIntValue("assessLevel"));
                found.add(o);
            }
        }
        return Reply.ok(req.page(nearestFirst(found, here, "distince")));
    }

    /** km from here to the row's mapLat/mapLng, or 0 without a position. */
    static double distance(double[] here, JSONObject row) {
        return here == null ? 0.0 : Geo.km(here[0], here[1], row.getDoubleValue("mapLat"), row.getDoubleValue("mapLng"));
    }

    /** The list by ascending distance under key when there is a position, else as it is. */
    static List<JSONObject> nearestFirst(List<JSONObject> list, double[] here, final String key) {
        if (here != null) {
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(a.getDoubleValue(key), b.getDoubleValue(key));
                }
            });
        }
        return list;
    }
}
