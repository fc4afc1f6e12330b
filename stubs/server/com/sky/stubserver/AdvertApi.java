// Part of the stand-in for the app's backend (stubs/server): the rotating ad slots of the
// catalogue and service screens. Routes: sys/advert_img. Table "banner" (see HomeApi); urlType
// 2 furniture, 3 decoration companies, 4 designers, 5 advertising, 6 cleaning, 7 craftsmen.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class AdvertApi {

    private AdvertApi() {
    }

    public static void register(Api api) {
        api.post("sys/advert_img", new Handler() {
            @Override
            public Reply handle(Req req) {
                return banners(req);
            }
        });
    }

    /** sys/advert_img {urlType}: the banners of the slot by sort, as [HomeBannerData]. */
    static Reply banners(Req req) {
        String urlType = req.need("urlType", "广告位不能为空");
        JSONArray data = new JSONArray();
        for (JSONObject b : HomeApi.sorted(req.store(), "banner")) {
            if (urlType.equals(b.getString("urlType"))) {
                data.add(HomeApi.banner(req, b));
            }
        }
        return Reply.ok(data);
    }
}
