// Part of the stand-in for the app's backend (stubs/server): the professions of craftsmen,
// designers and cleaning, and the people of a profession. Routes: user/user_profession,
// user/profession. Tables: "craft_profession" and "craftsman" (see CraftsmanApi).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProfessionApi {

    private ProfessionApi() {
    }

    public static void register(Api api) {
        api.post("user/user_profession", new Handler() {
            @Override
            public Reply handle(Req req) {
                return professions(req);
            }
        });
        api.post("user/profession", new Handler() {
            @Override
            public Reply handle(Req req) {
                return people(req);
            }
        });
    }

    /**
     * user/user_profession {typeId}: the professions of the craft type (1 craftsman, 2 designer,
     * 3 cleaning) as [{professionId, name, professionPic}].
     */
    static Reply professions(Req req) {
        String typeId = req.need("typeId", "类型不能为空");
        JSONArray data = new JSONArray();
        for (JSONObject p : req.store().findAll("craft_profession", "typeId", typeId)) {
            JSONObject o = new JSONObject(true);
            o.put("professionId", p.getIntValue("professionId"));
            o.put("name", Store.text(p, "name"));
            o.put("professionPic", req.absolute(p.getString("professionPic")));
            data.add(o);
        }
        return Reply.ok(data);
    }

    /**
     * user/profession {professionId, curLongitude, curLatitude, pageIndex, pageSize}: the active
     * craftsmen of the profession as [{userId, name, pic, address, distince, starLevel}], nearest
     * first when a position is given, paged.
     */
    static Reply people(Req req) {
        String professionId = req.need("professionId", "工种不能为空");
        double[] here = Geo.point(req, "curLatitude", "curLongitude");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject c : req.store().findAll("craftsman", "professionId", professionId)) {
            if ("active".equals(c.getString("status"))) {
                JSONObject o = new JSONObject(true);
                o.put("userId", c.getIntValue("userId"));
                o.put("name", Store.text(c, "name"));
                o.put("pic", req.absolute(c.getString("pic")));
                o.put("address", Store.text(c, "address"));
                o.put("distince", CompanyApi.distance(here, c));
                o.put("starLevel", c.getIntValue("starLevel"));
                found.add(o);
            }
        }
        return Reply.ok(req.page(CompanyApi.nearestFirst(found, here, "distince")));
    }
}
