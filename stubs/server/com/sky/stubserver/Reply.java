// Part of the stand-in for the app's backend (stubs/server): what a handler answers, either the
// JSON envelope {"errorCode","message","data"} or a raw body (files, web pages).
package com.sky.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;

public final class Reply {

    /** The only success code the app accepts (Constant.judgesuccess). */
    public static final String OK = "1";
    public static final String FAIL = "0";

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with a payload and the default message. */
    public static Reply ok(Object data) {
        return envelope(OK, "操作成功", data);
    }

    /** Success with a message (toasted by some screens) and a payload, which may be null. */
    public static Reply ok(String message, Object data) {
        return envelope(OK, message, data);
    }

    /** Failure: errorCode "0" with a readable message and no data. */
    public static Reply fail(String message) {
        return envelope(FAIL, message, null);
    }

    /** Failure that also carries data (e.g. the text sms/code/send shows). */
    public static Reply fail(String message, Object data) {
        return envelope(FAIL, message, data);
    }

    /** The envelope; data is left out when null. Always HTTP 200. */
    public static Reply envelope(String errorCode, String message, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("errorCode", errorCode);
        env.put("message", message);
        if (data != null) {
            env.put("data", data);
        }
        byte[] bytes = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        return new Reply(200, "application/json; charset=UTF-8", bytes);
    }

    /** A raw body, for GET routes. */
    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    public static Reply html(String html) {
        return raw(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply notFound(String text) {
        return raw(404, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }
}
