/*
 * Dagger module that builds the network objects in a chain. The OkHttpClient goes into the
 * Retrofit provider, and that Retrofit goes into the APIService provider, each as a parameter. All
 * three are @Singleton, so a component using this module reuses one instance of each. The Context
 * binding hands out the MyApp given to the constructor.
 */
package com.sky.http.module;

import android.content.Context;

import com.sky.app.base.MyApp;
import com.sky.app.base.UrlConfig;
import com.sky.http.APIService;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network objects of the app: one OkHttpClient, Retrofit on UrlConfig's base URL with the
 * RxJava 1 call adapter and the Gson converter, and the APIService made from it.
 */
@Module
public class AppModule {
    /**
     * The application passed in at construction, returned as the Context binding.
     */
    private final MyApp app;

    public AppModule(MyApp app) {
        this.app = app;
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // Gives up after 15 s when connecting and after 30 s without data on a read; a timeout
        // comes back as an error of that call.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client) {
        // Retrofit requires the base URL to end with a slash; relative paths in APIService are
        // resolved under it.
        return new Retrofit.Builder()
                .baseUrl(UrlConfig.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    APIService provideAPIService(Retrofit retrofit) {
        return retrofit.create(APIService.class);
    }

    /**
     * Not scoped, but every call returns the same MyApp held in app.
     */
    @Provides
    Context provideContext() {
        return app;
    }
}
