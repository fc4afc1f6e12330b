/*
 * onCreate readies the test environment before handing over to MyApp. It marks external storage
 * mounted, swaps the io and main-thread schedulers for immediate ones, starts a StubServer and
 * publishes its base URL under UrlConfig.SERVER_PROPERTY, all ahead of super.onCreate. The server
 * stays in a static field that tests read through server(), and afterTest stops it.
 */
package com.sky.app;

import android.os.Environment;

import com.sky.app.base.MyApp;
import com.sky.app.base.UrlConfig;
import com.sky.stubserver.StubServer;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Method;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The app as tests run it (robolectric.properties): MyApp on a device with mounted storage,
 * pointed through the sky.server setting at a fresh stub server that lives for one test, with
 * RxJava's io and main-thread schedulers immediate so that a request completes within the call.
 */
public class TestApp extends MyApp implements TestLifecycleApplication {
    private static StubServer server;

    public static StubServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Clearing first is needed because RxAndroidPlugins accepts only one schedulers hook.
        // registerSchedulersHook throws IllegalStateException when a hook is already registered,
        // as it is after an earlier test in the same process.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        server = StubServer.start(0);
        // This is set before super.onCreate, so MyApp's own startup already sees this test's
        // server address.
        System.setProperty(UrlConfig.SERVER_PROPERTY, server.baseUrl());
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        server.stop();
    }
}
