// Part of the stand-in for the app's backend (stubs/server): craftsmen and designers.
// Routes: craftman/star_craftman.
// Tables: "craft_profession" (professionId, typeId (1 craftsman, 2 designer, 3 cleaning), name,
// professionPic), "craftsman" (userId (a user), typeId, professionId, name, pic, mobile,
// introduction, skill, isBusy, address, seniority, caseShow, mapLat, mapLng, starLevel,
// star (1 = shown in the star carousel), status ("active" once approved)).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class CraftsmanApi {

    private CraftsmanApi() {
    }

    public static void register(Api api) {
        api.post("craftman/star_craftman", new Handler() {
            @Override
            public Reply handle(Req req) {
                return stars(req);
            }
        });
    }

    /** craftman/star_craftman: the active craftsmen marked star, as [{userId, userPic}]. */
    static Reply stars(Req req) {
        JSONArray data = new JSONArray();
        for (JSONObject c : req.store().rows("craftsman")) {
            if (c.getIntValue("star") == 1 && "active".equals(c.getString("status"))) {
                JSONObject o = new JSONObject(true);
                o.put("userId", c.getString("userId"));
                o.put("userPic", req.absolute(c.getString("pic")));
                data.add(o);
            }
        }
        return Reply.ok(data);
    }
}
