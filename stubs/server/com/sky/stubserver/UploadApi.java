// Part of the stand-in for the app's backend (stubs/server): image upload (upload/upload_img)
// and the GET route that serves every file (files/{name}): an uploaded one from the store, else a
// seeded picture from the class path (/files/NAME, kept in stubs/server/files).
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Serves files/{name} from the store's uploads first, then from class-path /files/, but only for
 * names of letters, digits, _, - and dots that do not start with a dot. upload saves each img
 * entry in order, with type defaulting to "2".
 */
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
                return file(req, req.str("name"));
            }
        });
    }

    /** GET files/{name}: the uploaded file of that name, else the class-path picture /files/NAME. */
    static Reply file(Req req, String name) {
        Store.StoredFile f = req.store().file(name);
        if (f != null) {
            return Reply.raw(200, f.contentType, f.bytes);
        }
        byte[] bytes = name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*") ? resource("/files/" + name) : null;
        if (bytes == null) {
            return Reply.notFound("no such file: " + name);
        }
        String type = Images.contentType(bytes);
        return Reply.raw(200, type == null ? "application/octet-stream" : type, bytes);
    }

    /** The bytes of a class-path resource, or null when there is none. */
    static byte[] resource(String path) {
        InputStream in = UploadApi.class.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            return Store.readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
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
