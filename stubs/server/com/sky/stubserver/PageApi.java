// Part of the stand-in for the app's backend (stubs/server): the web pages the app opens in its
// web view (UrlConfig's share, profile and agreement pages). Any GET under page/ answers a small
// HTML page naming the page and its query parameters.
package com.sky.stubserver;

import java.util.Map;

public final class PageApi {

    private PageApi() {
    }

    public static void register(Api api) {
        api.get("page/*", new Handler() {
            @Override
            public Reply handle(Req req) {
                return page(req);
            }
        });
    }

    static Reply page(Req req) {
        String name = req.str("*", "");
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>").append(escape(name)).append("</title></head><body>\n")
                .append("<h1>").append(escape(name)).append("</h1>\n")
                .append("<p>Page <code>/").append(escape(req.path())).append("</code> of the stub server.</p>\n");
        boolean any = false;
        for (Map.Entry<String, Object> e : req.params().entrySet()) {
            if ("*".equals(e.getKey())) {
                continue;
            }
            if (!any) {
                b.append("<ul>\n");
                any = true;
            }
            b.append("<li>").append(escape(e.getKey())).append(" = ")
                    .append(escape(String.valueOf(e.getValue()))).append("</li>\n");
        }
        if (any) {
            b.append("</ul>\n");
        }
        b.append("</body></html>\n");
        return Reply.html(b.toString());
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
