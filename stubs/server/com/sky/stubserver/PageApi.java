// Part of the stand-in for the app's backend (stubs/server): the web pages the app opens in its
// web view. UrlConfig's pages are built from the data: page/company?id= (a company's profile),
// page/designer?id= (a craftsman's or designer's profile), page/store?storeId=,
// page/product?productId= and page/agreement (the payment agreement); each has a share link that
// calls the app's JS bridge (window.control.intent_share with {title, linkUrl, content,
// companyPic}). Any other GET under page/ answers a small HTML page naming the page and its query
// parameters.
package com.sky.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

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
        Store store = req.store();
        if ("company".equals(name)) {
            JSONObject c = store.find("store", "storeId", req.str("id"));
            return c == null || c.getIntValue("type") != 4 ? missing("公司不存在")
                    : profile(req, "page/company?id=" + c.getString("storeId"), Store.text(c, "storeName"), c.getString("storeLogo"),
                    Store.text(c, "companyInfo"), "设计理念", c.getString("designIdea"), "服务范围", c.getString("domainList"),
                    "地址", c.getString("address"), "联系人", c.getString("contactName"), "电话", c.getString("contactMobile"));
        }
        if ("designer".equals(name)) {
            JSONObject c = store.find("craftsman", "userId", req.str("id"));
            JSONObject p = c == null ? null : store.find("craft_profession", "professionId", c.getString("professionId"));
            return c == null ? missing("师傅不存在")
                    : profile(req, "page/designer?id=" + c.getString("userId"), Store.text(c, "name"), c.getString("pic"),
                    Store.text(c, "introduction"), "工种", p == null ? "" : p.getString("name"), "工龄", c.getString("seniority") + "年",
                    "擅长", c.getString("skill"), "地址", c.getString("address"), "电话", c.getString("mobile"));
        }
        if ("store".equals(name)) {
            JSONObject s = store.find("store", "storeId", req.str("storeId"));
            return s == null ? missing("店铺不存在")
                    : profile(req, "page/store?storeId=" + s.getString("storeId"), Store.text(s, "storeName"), s.getString("storeLogo"),
                    Store.text(s, "remark"), "主营", s.getString("mainSale"), "地址", s.getString("address"), "电话", s.getString("storeTel"));
        }
        if ("product".equals(name)) {
            JSONObject p = store.find("product", "productId", req.str("productId"));
            JSONObject s = p == null ? null : store.find("store", "storeId", p.getString("storeId"));
            return p == null ? missing("商品不存在")
                    : profile(req, "page/product?productId=" + p.getString("productId"), Store.text(p, "productName"), HomeApi.productPic(p),
                    "", "价格", "￥" + p.getString("priceNow"), "已售", p.getString("saleNum"), "店铺", s == null ? "" : s.getString("storeName"));
        }
        if ("agreement".equals(name)) {
            return profile(req, "page/agreement", "支付协议", "",
                    "商家入驻费与订单货款经平台支付，支付成功即视为同意本协议；入驻费用于平台审核与推广，审核通过后不予退还；订单货款在买家确认收货后结算给商家。");
        }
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

    /**
     * A profile page: title, picture, text, then the label/value pairs (empty values left out), and
     * the share link with the page's own address (path) as linkUrl.
     */
    static Reply profile(Req req, String path, String title, String pic, String text, String... pairs) {
        JSONObject share = new JSONObject(true);
        share.put("title", title);
        share.put("linkUrl", req.baseUrl() + path);
        share.put("content", text);
        share.put("companyPic", req.absolute(pic));
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\">")
                .append("<title>").append(escape(title)).append("</title>\n<script>\nvar share = ")
                .append(JSON.toJSONString(share).replace("</", "<\\/")).append(";\n")
                .append("function reloadview() { location.reload(); }\n</script></head><body>\n")
                .append("<h1>").append(escape(title)).append("</h1>\n");
        if (pic != null && !pic.isEmpty()) {
            b.append("<img src=\"").append(escape(req.absolute(pic))).append("\" width=\"120\">\n");
        }
        if (!text.isEmpty()) {
            b.append("<p>").append(escape(text)).append("</p>\n");
        }
        b.append("<ul>\n");
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null && !pairs[i + 1].isEmpty()) {
                b.append("<li>").append(escape(pairs[i])).append("：").append(escape(pairs[i + 1])).append("</li>\n");
            }
        }
        b.append("</ul>\n<p><a id=\"share\" href=\"javascript:control.intent_share(JSON.stringify(share))\">分享</a>")
                .append(" <a id=\"close\" href=\"javascript:control.closeView()\">关闭</a></p>\n</body></html>\n");
        return Reply.html(b.toString());
    }

    static Reply missing(String text) {
        return Reply.raw(404, "text/html; charset=UTF-8",
                ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(text) + "</title></head><body><p>"
                        + escape(text) + "</p></body></html>\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
