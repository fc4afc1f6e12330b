// Part of the stand-in for the app's backend (stubs/server): one request as a handler sees it.
// Query string, JSON body or form fields, and {path} segments are merged into one lookup
// (later sources win: query < body/form < path). Missing and null are the same.
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Req {

    private final StubServer server;
    private final String method;
    private final String path;
    private final JSONObject params;

    Req(StubServer server, String method, String path, JSONObject params) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.params = params;
    }

    public StubServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /** "GET" or "POST". */
    public String method() {
        return method;
    }

    /** The request path without the leading slash, e.g. "user/login_new". */
    public String path() {
        return path;
    }

    /** All merged parameters (live object: do not keep it). */
    public JSONObject params() {
        return params;
    }

    public boolean has(String name) {
        String v = str(name);
        return v != null && v.trim().length() > 0;
    }

    /** The value as a string (numbers are turned into text), or null when missing. */
    public String str(String name) {
        Object v = params.get(name);
        if (v == null) {
            return null;
        }
        return v instanceof String ? (String) v : String.valueOf(v);
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    /** The trimmed value; fails with the message when missing or blank. */
    public String need(String name, String messageIfMissing) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(messageIfMissing);
        }
        return v.trim();
    }

    /** An integer value; def when missing or blank; fails on text that is no number. */
    public int integer(String name, int def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数" + name + "格式错误");
        }
    }

    /** A decimal value; def when missing or blank. */
    public double decimal(String name, double def) {
        String v = str(name);
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("参数" + name + "格式错误");
        }
    }

    /** A list value (JSON array); a single scalar counts as a list of one; missing is empty. */
    public List<String> list(String name) {
        Object v = params.get(name);
        List<String> out = new ArrayList<String>();
        if (v == null) {
            return out;
        }
        if (v instanceof Collection) {
            for (Object o : (Collection<?>) v) {
                if (o != null) {
                    out.add(o instanceof String ? (String) o : String.valueOf(o));
                }
            }
        } else if (v instanceof String && ((String) v).startsWith("[")) {
            for (Object o : JSONArray.parseArray((String) v)) {
                if (o != null) {
                    out.add(String.valueOf(o));
                }
            }
        } else {
            out.add(String.valueOf(v));
        }
        return out;
    }

    /**
     * The page of the list that pageIndex (0-based) and pageSize ask for (api.md 3.5): items
     * [pageIndex*pageSize, +pageSize). The whole list when no pageSize is given.
     */
    public <T> List<T> page(List<T> all) {
        int size = integer("pageSize", 0);
        if (size <= 0) {
            return all;
        }
        long from = (long) Math.max(0, integer("pageIndex", 0)) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    /** The server's own address, "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return server.baseUrl();
    }

    /** An absolute URL for a stored path ("files/x.png"); http(s) URLs and empty pass through. */
    public String absolute(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.startsWith("http")) {
            return pathOrUrl == null ? "" : pathOrUrl;
        }
        String p = pathOrUrl.startsWith("/") ? pathOrUrl.substring(1) : pathOrUrl;
        return server.baseUrl() + p;
    }
}
