// Part of the stand-in for the app's backend (stubs/server): job posts (hiring a craftsman).
// Routes: craftman/push_work, craftman/craftman_work, craftman/work_detail, craftman/find_push,
// craftman/del_work. Table "work" (id, userId (the poster), userName, title, mobile, startDay
// (yyyy-MM-dd), address, professionId (a craft_profession), workDetail, allPics (stored paths),
// state (0 recruiting, 1 closed)).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps job posts in table work, inserted with state 0 after a check that the profession exists.
 * Their pictures are saved and kept relative to the server's base URL, so they follow its port.
 * Both lists sort by numeric id, highest first. The open list keeps state 0 rows, optionally of
 * one profession, and uses a default picture when the poster is gone. detail and delete find the
 * post by id and fail with an ApiError when it is absent.
 */
public final class WorkApi {

    private WorkApi() {
    }

    public static void register(Api api) {
        api.post("craftman/push_work", new Handler() {
            @Override
            public Reply handle(Req req) {
                return push(req);
            }
        });
        api.post("craftman/craftman_work", new Handler() {
            @Override
            public Reply handle(Req req) {
                return open(req);
            }
        });
        api.post("craftman/work_detail", new Handler() {
            @Override
            public Reply handle(Req req) {
                return detail(req);
            }
        });
        api.post("craftman/find_push", new Handler() {
            @Override
            public Reply handle(Req req) {
                return mine(req);
            }
        });
        api.post("craftman/del_work", new Handler() {
            @Override
            public Reply handle(Req req) {
                return delete(req);
            }
        });
    }

    /**
     * craftman/push_work {userId, userName, title, mobile, startDay, address, professionId,
     * workDetail, allpics: [base64 or URL]}: a new recruiting post with its pictures.
     */
    static Reply push(Req req) {
        JSONObject u = AccountApi.userById(req, req.need("userId", "请先登录"));
        JSONObject w = new JSONObject(true);
        w.put("userId", u.getString("userId"));
        w.put("userName", req.str("userName", u.getString("nickName")));
        w.put("title", req.need("title", "标题不能为空"));
        w.put("mobile", req.need("mobile", "联系电话不能为空"));
        w.put("startDay", req.need("startDay", "开工日期不能为空"));
        w.put("address", req.need("address", "工作地址不能为空"));
        String professionId = req.need("professionId", "工种不能为空");
        if (req.store().find("craft_profession", "professionId", professionId) == null) {
            throw new ApiError("工种不存在");
        }
        w.put("professionId", professionId);
        w.put("workDetail", req.need("workDetail", "需求描述不能为空"));
        JSONArray pics = new JSONArray();
        for (String pic : req.list("allpics")) {
            pics.add(relative(req, Images.save(req, pic, "2")));
        }
        w.put("allPics", pics);
        w.put("state", 0);
        req.store().insert("work", "id", w);
        return Reply.ok("发布成功", null);
    }

    /** craftman/craftman_work {professionId?, pageIndex, pageSize}: recruiting posts, newest first. */
    static Reply open(Req req) {
        String professionId = req.str("professionId");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject w : newestFirst(req.store().findAll("work", "state", 0))) {
            if (professionId != null && !professionId.equals(w.getString("professionId"))) {
                continue;
            }
            JSONObject poster = req.store().find("user", "userId", w.getString("userId"));
            JSONObject o = new JSONObject(true);
            o.put("id", w.getString("id"));
            o.put("userPic", req.absolute(poster == null ? AccountApi.DEFAULT_USER_PIC : poster.getString("userPic")));
            o.put("username", Store.text(w, "userName"));
            o.put("professionName", professionName(req, w));
            o.put("workDetail", Store.text(w, "workDetail"));
            o.put("startDay", Store.text(w, "startDay"));
            o.put("work", Store.text(w, "title"));
            found.add(o);
        }
        return Reply.ok(req.page(found));
    }

    /** craftman/work_detail {id}: one post with its pictures. */
    static Reply detail(Req req) {
        JSONObject w = post(req);
        JSONObject o = new JSONObject(true);
        o.put("id", w.getString("id"));
        for (String key : new String[] {"title", "startDay", "address", "mobile", "workDetail"}) {
            o.put(key, Store.text(w, key));
        }
        o.put("professionName", professionName(req, w));
        o.put("state", w.getIntValue("state"));
        JSONArray pics = new JSONArray();
        for (Object pic : w.getJSONArray("allPics")) {
            pics.add(req.absolute(String.valueOf(pic)));
        }
        o.put("allPics", pics);
        return Reply.ok(o);
    }

    /** craftman/find_push {userId, pageIndex, pageSize}: the user's own posts, newest first. */
    static Reply mine(Req req) {
        String userId = req.need("userId", "请先登录");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject w : newestFirst(req.store().findAll("work", "userId", userId))) {
            JSONObject o = new JSONObject(true);
            for (String key : new String[] {"id", "title", "mobile", "address"}) {
                o.put(key, Store.text(w, key));
            }
            found.add(o);
        }
        return Reply.ok(req.page(found));
    }

    /** craftman/del_work {id}: removes the post. */
    static Reply delete(Req req) {
        req.store().delete("work", "id", post(req).getString("id"));
        return Reply.ok("删除成功", null);
    }

    static JSONObject post(Req req) {
        JSONObject w = req.store().find("work", "id", req.need("id", "需求不存在"));
        if (w == null) {
            throw new ApiError("需求不存在");
        }
        return w;
    }

    static String professionName(Req req, JSONObject row) {
        JSONObject p = req.store().find("craft_profession", "professionId", row.getString("professionId"));
        return p == null ? "" : Store.text(p, "name");
    }

    /** A picture on this server is kept relative, so it follows the server's address. */
    static String relative(Req req, String url) {
        return url.startsWith(req.baseUrl()) ? url.substring(req.baseUrl().length()) : url;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("id"), a.getLongValue("id"));
            }
        });
        return rows;
    }
}
