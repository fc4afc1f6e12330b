// Part of the stand-in for the app's backend (stubs/server): turns an image value of a request
// (a base64 string as the app's uploads send it, or an already absolute URL) into a stored file
// and the absolute URL that serves it (GET files/{name}, see UploadApi). Any domain storing an
// image field uses Images.save.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

public final class Images {

    private Images() {
    }

    /**
     * Stores one image value and returns its absolute URL. A value starting with "http" is kept as
     * it is; otherwise it is base64 (an optional "data:image/...;base64," prefix and line breaks
     * are allowed) of a JPEG, PNG, GIF, WebP or BMP file. type is recorded with the upload row.
     */
    public static String save(Req req, String value, String type) {
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("图片不能为空");
        }
        String v = value.trim();
        if (v.startsWith("http")) {
            return v;
        }
        byte[] bytes = decode(v);
        String contentType = contentType(bytes);
        if (contentType == null) {
            throw new ApiError("不支持的图片格式");
        }
        Store store = req.store();
        String id = store.nextId("upload", "uploadId");
        String fileName = "img" + id + extension(contentType);
        JSONObject row = new JSONObject(true);
        row.put("fileName", fileName);
        row.put("type", type == null ? "" : type);
        row.put("contentType", contentType);
        row.put("size", bytes.length);
        row.put("createdAt", System.currentTimeMillis());
        store.insert("upload", "uploadId", row);
        store.putFile(fileName, bytes, contentType);
        return req.absolute(path(fileName));
    }

    /** The server-relative path under which a stored file is served. */
    public static String path(String fileName) {
        return "files/" + fileName;
    }

    static byte[] decode(String value) {
        String v = value;
        int comma = v.indexOf(',');
        if (v.startsWith("data:") && comma > 0) {
            v = v.substring(comma + 1);
        }
        StringBuilder clean = new StringBuilder(v.length());
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (!Character.isWhitespace(c)) {
                clean.append(c);
            }
        }
        String s = clean.toString();
        try {
            if (s.indexOf('-') >= 0 || s.indexOf('_') >= 0) {
                return Base64.getUrlDecoder().decode(s);
            }
            return Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new ApiError("图片数据不是有效的Base64");
        }
    }

    /** The content type told by the file's first bytes, or null when it is no known image. */
    public static String contentType(byte[] b) {
        if (b.length >= 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8 && (b[2] & 0xFF) == 0xFF) {
            return "image/jpeg";
        }
        if (b.length >= 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length >= 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return "image/gif";
        }
        if (b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return "image/webp";
        }
        if (b.length >= 2 && b[0] == 'B' && b[1] == 'M') {
            return "image/bmp";
        }
        return null;
    }

    static String extension(String contentType) {
        if ("image/jpeg".equals(contentType)) {
            return ".jpg";
        }
        if ("image/png".equals(contentType)) {
            return ".png";
        }
        if ("image/gif".equals(contentType)) {
            return ".gif";
        }
        if ("image/webp".equals(contentType)) {
            return ".webp";
        }
        return ".bmp";
    }
}
