// Part of the stand-in for the app's backend (stubs/server): craftsmen and designers.
// Routes: craftman/star_craftman, craftman/work/find_works, craftman/work/push_own,
// user/craftsman_add, craftman/register, user/craftsman_detail, user/craftsman_update.
// Tables: "craft_profession" (professionId, typeId (1 craftsman, 2 designer, 3 cleaning), name,
// professionPic), "craftsman" (userId (a user), typeId, professionId, name, pic, mobile,
// introduction, skill, isBusy, address, seniority, caseShow, mapLat, mapLng, starLevel,
// star (1 = shown in the star carousel), status ("active" once approved, "pending" while a
// certified registration waits for its audit), idCard, idCardBack), "work_seek" (userId of a
// craftsman looking for work, livelyTime of his last recommendation, yyyy-MM-dd HH:mm).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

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
        api.post("craftman/work/find_works", new Handler() {
            @Override
            public Reply handle(Req req) {
                return seeking(req);
            }
        });
        api.post("craftman/work/push_own", new Handler() {
            @Override
            public Reply handle(Req req) {
                return recommend(req);
            }
        });
        api.post("user/craftsman_add", new Handler() {
            @Override
            public Reply handle(Req req) {
                return apply(req);
            }
        });
        api.post("craftman/register", new Handler() {
            @Override
            public Reply handle(Req req) {
                return registerByMobile(req);
            }
        });
        api.post("user/craftsman_detail", new Handler() {
            @Override
            public Reply handle(Req req) {
                return profile(req);
            }
        });
        api.post("user/craftsman_update", new Handler() {
            @Override
            public Reply handle(Req req) {
                return update(req);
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

    /**
     * craftman/work/find_works {mapLat?, mapLng?, professionId?, pageIndex, pageSize}: the active
     * craftsmen looking for work as [{userId, userPic, userName, professionName, introduction,
     * seniority, livelyTime}], nearest first when a position is given, else the latest
     * recommended first.
     */
    static Reply seeking(Req req) {
        double[] here = Geo.point(req, "mapLat", "mapLng");
        String professionId = req.str("professionId");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject s : req.store().rows("work_seek")) {
            JSONObject c = req.store().find("craftsman", "userId", s.getString("userId"));
            if (c == null || !"active".equals(c.getString("status"))
                    || professionId != null && !professionId.equals(c.getString("professionId"))) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("userId", c.getString("userId"));
            o.put("userPic", req.absolute(c.getString("pic")));
            o.put("userName", Store.text(c, "name"));
            o.put("professionName", WorkApi.professionName(req, c));
            o.put("introduction", Store.text(c, "introduction"));
            o.put("seniority", Store.text(c, "seniority"));
            o.put("livelyTime", Store.text(s, "livelyTime"));
            o.put("distance", CompanyApi.distance(here, c));
            found.add(o);
        }
        Collections.sort(found, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getString("livelyTime").compareTo(a.getString("livelyTime"));
            }
        });
        return Reply.ok(req.page(CompanyApi.nearestFirst(found, here, "distance")));
    }

    /** craftman/work/push_own {userId}: the craftsman joins (or is bumped in) the find_works list. */
    static Reply recommend(Req req) {
        String userId = req.need("userId", "请先登录");
        JSONObject c = req.store().find("craftsman", "userId", userId);
        if (c == null || !"active".equals(c.getString("status"))) {
            throw new ApiError("只有认证师傅才能推荐自己");
        }
        JSONObject s = req.store().find("work_seek", "userId", userId);
        if (s == null) {
            s = new JSONObject(true);
            s.put("userId", userId);
            req.store().table("work_seek").add(s);
        }
        s.put("livelyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        return Reply.ok("推荐成功", userId);
    }

    /**
     * user/craftsman_add {skill, introduction, typeId, professionId, isBusy, idCard, idCardBack,
     * userId}: a certified registration with both sides of the ID card; the profile waits for its
     * audit and the user becomes isStore 2 (state 1: nothing to pay, in audit).
     */
    static Reply apply(Req req) {
        JSONObject u = AccountApi.userById(req, req.need("userId", "请先登录"));
        if (u.getIntValue("isStore") != 0) {
            throw new ApiError("您已入驻或正在审核中");
        }
        String skill = req.need("skill", "主营业务不能为空");
        String introduction = req.need("introduction", "个人简介不能为空");
        JSONObject p = profession(req, req.need("professionId", "工种不能为空"));
        if (!p.getString("typeId").equals(req.need("typeId", "工作类型不能为空"))) {
            throw new ApiError("工种与工作类型不符");
        }
        JSONObject c = newProfile(u, p);
        c.put("skill", skill);
        c.put("introduction", introduction);
        c.put("isBusy", "1".equals(req.str("isBusy")) ? 1 : 0);
        c.put("idCard", WorkApi.relative(req, Images.save(req, req.need("idCard", "请上传身份证正面照片"), "2")));
        c.put("idCardBack", WorkApi.relative(req, Images.save(req, req.need("idCardBack", "请上传身份证反面照片"), "2")));
        c.put("status", "pending");
        req.store().table("craftsman").add(c);
        u.put("isStore", 2);
        u.put("state", 1);
        return Reply.ok("提交成功", null);
    }

    /**
     * craftman/register {name, mobile, craftmanType (a professionId), mapLat?, mapLng?}: the user
     * of that mobile becomes an active craftsman (isStore 3). data is his userId.
     */
    static Reply registerByMobile(Req req) {
        String name = req.need("name", "姓名不能为空");
        JSONObject u = AccountApi.user(req.store(), req.need("mobile", "手机号不能为空"));
        JSONObject p = profession(req, req.need("craftmanType", "工种不能为空"));
        if (u == null) {
            throw new ApiError("该手机号未注册");
        }
        if (u.getIntValue("isStore") != 0) {
            throw new ApiError("您已入驻或正在审核中");
        }
        JSONObject c = newProfile(u, p);
        c.put("name", name);
        c.put("mapLat", req.decimal("mapLat", 0));
        c.put("mapLng", req.decimal("mapLng", 0));
        req.store().table("craftsman").add(c);
        u.put("isStore", 3);
        return Reply.ok("申请成功", u.getString("userId"));
    }

    /** user/craftsman_detail {userId}: the craftsman's own profile (CraftBaseData). */
    static Reply profile(Req req) {
        JSONObject c = craftsman(req);
        JSONObject o = new JSONObject(true);
        o.put("pic", req.absolute(c.getString("pic")));
        for (String key : new String[] {"name", "introduction", "skill", "address", "mobile"}) {
            o.put(key, Store.text(c, key));
        }
        o.put("isBusy", c.getIntValue("isBusy"));
        o.put("seniority", String.valueOf(c.getIntValue("seniority")));
        JSONArray pics = new JSONArray();
        for (Object pic : c.getJSONArray("caseShow")) {
            pics.add(req.absolute(String.valueOf(pic)));
        }
        o.put("caseShow", pics);
        return Reply.ok(o);
    }

    /**
     * user/craftsman_update {userId, name, mobile, seniority, pic? (base64), introduction?,
     * isBusy?, skill?, address?, caseShowString? [URL or base64]}: sets the values given; the
     * case pictures are replaced by caseShowString when it is sent.
     */
    static Reply update(Req req) {
        JSONObject c = craftsman(req);
        String name = req.need("name", "姓名不能为空");
        String mobile = req.need("mobile", "联系电话不能为空");
        int seniority = req.integer("seniority", -1);
        if (seniority < 0) {
            throw new ApiError("从业年限不能为空");
        }
        c.put("name", name);
        c.put("mobile", mobile);
        c.put("seniority", String.valueOf(seniority));
        if (req.has("pic")) {
            c.put("pic", WorkApi.relative(req, Images.save(req, req.str("pic"), "1")));
        }
        for (String key : new String[] {"introduction", "skill", "address"}) {
            if (req.str(key) != null) {
                c.put(key, req.str(key));
            }
        }
        if (req.str("isBusy") != null) {
            c.put("isBusy", "1".equals(req.str("isBusy")) ? 1 : 0);
        }
        if (req.params().containsKey("caseShowString")) {
            JSONArray pics = new JSONArray();
            for (String pic : req.list("caseShowString")) {
                pics.add(WorkApi.relative(req, Images.save(req, pic, "2")));
            }
            c.put("caseShow", pics);
        }
        return Reply.ok("修改成功", null);
    }

    static JSONObject craftsman(Req req) {
        JSONObject c = req.store().find("craftsman", "userId", req.need("userId", "请先登录"));
        if (c == null) {
            throw new ApiError("师傅不存在");
        }
        return c;
    }

    static JSONObject profession(Req req, String professionId) {
        JSONObject p = req.store().find("craft_profession", "professionId", professionId);
        if (p == null) {
            throw new ApiError("工种不存在");
        }
        return p;
    }

    /** A new active profile of the user in the profession, with the user's name, phone and picture. */
    static JSONObject newProfile(JSONObject u, JSONObject p) {
        JSONObject c = new JSONObject(true);
        c.put("userId", u.getString("userId"));
        c.put("typeId", p.getIntValue("typeId"));
        c.put("professionId", p.getString("professionId"));
        c.put("name", Store.text(u, "nickName"));
        c.put("pic", u.getString("userPic"));
        c.put("mobile", u.getString("mobile"));
        c.put("introduction", "");
        c.put("skill", "");
        c.put("isBusy", 0);
        c.put("address", "");
        c.put("seniority", "0");
        c.put("caseShow", new JSONArray());
        c.put("mapLat", 0);
        c.put("mapLng", 0);
        c.put("starLevel", 0);
        c.put("star", 0);
        c.put("status", "active");
        return c;
    }
}
