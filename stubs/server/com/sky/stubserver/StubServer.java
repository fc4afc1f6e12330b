// Part of the stand-in for the app's backend (stubs/server): the HTTP server on the JDK's
// com.sun.net.httpserver, bound to 127.0.0.1, answering the app's APIService paths from an
// in-memory Store seeded from /seed.json. Tests and AppRun start one in-process:
//   StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();
package com.sky.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

    /** Adds every domain's routes. A new domain class adds one line here. */
    static void registerAll(Api api) {
        AccountApi.register(api);
        UploadApi.register(api);
        PageApi.register(api);
        HomeApi.register(api);
        RegionApi.register(api);
        DecorateApi.register(api);
        CraftsmanApi.register(api);
        WorkApi.register(api);
        MoneyApi.register(api);
        StoreApi.register(api);
        ProductApi.register(api);
        CollectApi.register(api);
        CartApi.register(api);
        CompanyApi.register(api);
        ProfessionApi.register(api);
        AdvertApi.register(api);
        SearchApi.register(api);
        FurnitureApi.register(api);
        FactoryApi.register(api);
        ExtendApi.register(api);
        AddressApi.register(api);
        OrderApi.register(api);
        PayApi.register(api);
        StoreManageApi.register(api);
        BuyerOrderApi.register(api);
        StoreOrderApi.register(api);
        MerchantApi.register(api);
    }

    private final Store store;
    private final Api api;
    private final HttpServer http;
    private final ExecutorService pool;

    private StubServer(Store store, Api api, HttpServer http, ExecutorService pool) {
        this.store = store;
        this.api = api;
        this.http = http;
        this.pool = pool;
    }

    /** Starts a server with a fresh store on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) {
        Store store = Store.fromSeed();
        Api api = new Api();
        registerAll(api);
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private int n;

            @Override
            public synchronized Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-" + (++n));
                t.setDaemon(true);
                return t;
            }
        });
        final StubServer server = new StubServer(store, api, http, pool);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.answer(ex);
            }
        });
        http.setExecutor(pool);
        http.start();
        return server;
    }

    private void answer(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            try {
                reply = api.dispatch(this, ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.fail("服务器内部错误: " + e);
            }
            byte[] body = reply.body();
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.status(), head || body.length == 0 ? -1 : body.length);
            if (!head && body.length > 0) {
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        } finally {
            ex.close();
        }
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the base URL for Retrofit. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** baseUrl() + path (path without leading slash, e.g. "files/avatar1.png"). */
    public String url(String path) {
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** Stops the server at once. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The data behind the server (tables as JSONArrays); lock it while changing it from a test. */
    public Store store() {
        return store;
    }

    /** The route registry (e.g. to add a route in a test). */
    public Api api() {
        return api;
    }

    /** The last SMS code issued for the phone by sms/code/send, or null if none. */
    public String smsCode(String phone) {
        synchronized (store) {
            JSONArray codes = store.table("sms_code");
            for (int i = codes.size() - 1; i >= 0; i--) {
                JSONObject row = codes.getJSONObject(i);
                if (phone != null && phone.equals(row.getString("mobile"))) {
                    return row.getString("code");
                }
            }
            return null;
        }
    }

    /** Runs a server by hand: optional argument the port (default 8080). Stops on Ctrl-C. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final StubServer s = start(port);
        System.out.println("stub server at " + s.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
        Thread.currentThread().join();
    }
}
