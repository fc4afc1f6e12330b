// Part of the stand-in for the app's backend (stubs/server): the registry of routes (method +
// path pattern -> Handler) and the dispatch of one HTTP exchange to its handler.
// A pattern is the APIService path without leading slash; "{name}" matches one segment and
// becomes a parameter, a final "*" matches the rest of the path (parameter "*").
// Each domain class (AccountApi, UploadApi, ...) adds its routes in a static register(Api).
package com.sky.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Api {

    private static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final boolean rest;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            String[] s = pattern.split("/", -1);
            this.rest = s.length > 0 && "*".equals(s[s.length - 1]);
            if (rest) {
                String[] t = new String[s.length - 1];
                System.arraycopy(s, 0, t, 0, t.length);
                s = t;
            }
            this.segments = s;
            this.handler = handler;
        }

        boolean literal() {
            if (rest) {
                return false;
            }
            for (String s : segments) {
                if (s.startsWith("{")) {
                    return false;
                }
            }
            return true;
        }

        /** The path parameters when the path matches, else null. */
        Map<String, String> match(String[] path) {
            if (rest ? path.length < segments.length : path.length != segments.length) {
                return null;
            }
            Map<String, String> found = new HashMap<String, String>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    found.put(s.substring(1, s.length() - 1), path[i]);
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            if (rest) {
                StringBuilder tail = new StringBuilder();
                for (int i = segments.length; i < path.length; i++) {
                    if (tail.length() > 0) {
                        tail.append('/');
                    }
                    tail.append(path[i]);
                }
                found.put("*", tail.toString());
            }
            return found;
        }
    }

    private final Map<String, Route> literal = new HashMap<String, Route>();
    private final List<Route> patterns = new ArrayList<Route>();
    private final List<String> listed = new ArrayList<String>();

    /** Adds a POST route (all APIService endpoints are POST). */
    public Api post(String pattern, Handler handler) {
        return route("POST", pattern, handler);
    }

    /** Adds a GET route (files, web pages). */
    public Api get(String pattern, Handler handler) {
        return route("GET", pattern, handler);
    }

    public synchronized Api route(String method, String pattern, Handler handler) {
        String p = pattern.startsWith("/") ? pattern.substring(1) : pattern;
        String key = method + " " + p;
        if (listed.contains(key)) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        Route r = new Route(method, p, handler);
        if (r.literal()) {
            literal.put(key, r);
        } else {
            patterns.add(r);
        }
        listed.add(key);
        return this;
    }

    /** "METHOD pattern" of every route, in registration order. */
    public synchronized List<String> routes() {
        return new ArrayList<String>(listed);
    }

    /** Answers one exchange; never throws for a bad request (the envelope tells). */
    Reply dispatch(StubServer server, HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        if ("HEAD".equals(method)) {
            method = "GET";
        }
        String rawPath = ex.getRequestURI().getRawPath();
        String path = rawPath == null ? "" : (rawPath.startsWith("/") ? rawPath.substring(1) : rawPath);
        String[] segs = path.split("/", -1);
        for (int i = 0; i < segs.length; i++) {
            segs[i] = decodeSegment(segs[i]);
        }
        String decodedPath = join(segs);

        Route route;
        Map<String, String> pathParams = null;
        synchronized (this) {
            route = literal.get(method + " " + decodedPath);
            if (route != null) {
                pathParams = new HashMap<String, String>();
            } else {
                for (Route r : patterns) {
                    if (r.method.equals(method)) {
                        pathParams = r.match(segs);
                        if (pathParams != null) {
                            route = r;
                            break;
                        }
                    }
                }
            }
        }
        byte[] body = Store.readAll(ex.getRequestBody());
        if (route == null) {
            return Reply.fail("接口不存在: " + method + " /" + decodedPath);
        }

        JSONObject params = new JSONObject(true);
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8).trim();
        try {
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, params);
            } else if (!text.isEmpty()) {
                if (!text.startsWith("{")) {
                    return Reply.fail("请求数据格式错误");
                }
                params.putAll(JSON.parseObject(text, Feature.OrderedField));
            }
        } catch (JSONException e) {
            return Reply.fail("请求数据格式错误");
        }
        params.putAll(pathParams);

        Req req = new Req(server, method, decodedPath, params);
        try {
            Reply reply;
            synchronized (server.store()) {
                reply = route.handler.handle(req);
            }
            return reply == null ? Reply.ok(null) : reply;
        } catch (ApiError e) {
            return Reply.fail(e.getMessage(), e.data());
        } catch (RuntimeException e) {
            System.err.println("[stub server] " + method + " /" + decodedPath + " failed:");
            e.printStackTrace();
            return Reply.fail("服务器内部错误: " + e);
        }
    }

    private static String join(String[] segs) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < segs.length; i++) {
            if (i > 0) {
                b.append('/');
            }
            b.append(segs[i]);
        }
        return b.toString();
    }

    private static String decodeSegment(String s) {
        // in a path "+" is a plus, not a space
        return decode(s.replace("+", "%2B"));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** Adds the fields of an application/x-www-form-urlencoded text (or query string). */
    private static void parseForm(String text, JSONObject into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.put(k, v);
        }
    }
}
