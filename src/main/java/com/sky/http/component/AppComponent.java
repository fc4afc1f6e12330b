/*
 * Dagger singleton component built from AppModule. It exposes the OkHttp client, Retrofit,
 * APIService and Context so that dependent components can share them, and it injects MyApp.
 */
package com.sky.http.component;

import android.content.Context;

import com.sky.app.base.MyApp;
import com.sky.http.APIService;
import com.sky.http.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 组件依赖 带有@scope修饰
 */

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    //像某些组件的需要某些实例,可以发布出去,共享
    //使用dagger组件依赖,必须是obkhtp的实例提供的方法,不能是@Inject
    OkHttpClient getOkHttpClient();

    Retrofit getRetrofit();

    APIService getAPIService();

    Context getContext();

    void inject(MyApp app);
}
