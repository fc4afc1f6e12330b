/*
 * Builds the server base URL and the page URLs from a system property, and keeps them in static
 * fields that the rest of the app reads.
 */
package com.sky.app.base;

/**
 * Server address and the web pages served from it. The address is a setting: the system property
 * sky.server, default http://127.0.0.1:8080/. MyApp calls load() at start, so a changed setting
 * takes effect for the next application.
 */
public class UrlConfig {
    public static final String SERVER_PROPERTY = "sky.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /** Retrofit base URL; ends with "/". */
    public static String BASE_URL;
    public static String store_share;
    public static String pro_share;
    public static String designer_share;
    public static String compy_share;
    public static String xieyi_path;
    /** Password of every user's chat account (the user name is the phone). */
    public static String commpass = "sky123456";

    static {
        load();
    }

    public static void load() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // A value without a trailing slash gets one added. This keeps Retrofit's base URL valid
        // and lets each page path below be appended directly.
        BASE_URL = server.endsWith("/") ? server : server + "/";
        // The share URLs end with "=", so a caller appends only the id.
        store_share = BASE_URL + "page/store?storeId=";
        pro_share = BASE_URL + "page/product?productId=";
        designer_share = BASE_URL + "page/designer?id=";
        compy_share = BASE_URL + "page/company?id=";
        xieyi_path = BASE_URL + "page/agreement";
    }
}
