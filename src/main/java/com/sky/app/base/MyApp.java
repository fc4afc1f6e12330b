/*
 * Application object that, when the process starts, stores itself in a static field, re-reads the
 * server setting through UrlConfig.load() and builds the Dagger AppComponent that presenters reach
 * through getAppComponent(). It also reports the installed version from the package manager. Both
 * the instance and the component stay null until onCreate has run.
 */
package com.sky.app.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sky.http.component.AppComponent;
import com.sky.http.component.DaggerAppComponent;
import com.sky.http.module.AppModule;

public class MyApp extends Application {
    /**
     * Set in onCreate, so getInstance() returns null before the application has been created.
     */
    private static MyApp instance;
    private AppComponent appComponent;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the component is built, so the URLs are already set from the current
        // sky.server value when anything in it is created.
        UrlConfig.load();
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        // A package that cannot be found gives 0 here and an empty string from getVersionname.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionname() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
