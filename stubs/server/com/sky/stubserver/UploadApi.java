// Part of the stand-in for the app's backend (stubs/server): image upload (upload/upload_img)
// and the GET route that serves every stored file (files/{name}).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public final class UploadApi {

    private UploadApi() {
    }

    public static void register(Api api) {
        api.post("upload/upload_img", new Handler() {
            @Override
            public Reply handle(Req req) {
                return upload(req);
            }
        });
        api.get("files/{name}", new Handler() {
            @Override
            public Reply handle(Req req) {
                Store.StoredFile f = req.store().file(req.str("name"));
                if (f == null) {
                    return Reply.notFound("no such file: " + req.str("name"));
                }
                return Reply.raw(200, f.contentType, f.bytes);
            }
        });
    }

    /** upload/upload_img {type: "1" avatar / "2" other, img: [base64...]} -> data: [URL...] in order. */
    static Reply upload(Req req) {
        List<String> images = req.list("img");
        if (images.isEmpty()) {
            throw new ApiError("请选择图片");
        }
        String type = req.str("type", "2");
        JSONArray urls = new JSONArray();
        for (String img : images) {
            urls.add(Images.save(req, img, type));
        }
        return Reply.ok("上传成功", urls);
    }
}
