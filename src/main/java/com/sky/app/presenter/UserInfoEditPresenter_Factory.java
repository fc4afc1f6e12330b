/*
 * Builds UserInfoEditPresenter for Dagger: each get call constructs a new presenter from the MyApp
 * that appProvider returns at that moment, then runs the members injector on it before returning
 * it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 功能: 模板代码生成,请忽略  <br>
 */
public final class UserInfoEditPresenter_Factory implements Factory<UserInfoEditPresenter> {
    private final MembersInjector<UserInfoEditPresenter> userInfoEditPresenterMembersInjector;
    private final Provider<MyApp> appProvider;

    public UserInfoEditPresenter_Factory(
            MembersInjector<UserInfoEditPresenter> userInfoEditPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        // These asserts reject null collaborators only when JVM assertions are enabled; otherwise
        // a null shows up later inside get.
        assert userInfoEditPresenterMembersInjector != null;
        this.userInfoEditPresenterMembersInjector = userInfoEditPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public UserInfoEditPresenter get() {
        // A fresh presenter is made on every call, so this factory caches nothing and any scoping
        // has to come from elsewhere.
        return MembersInjectors.injectMembers(
                userInfoEditPresenterMembersInjector, new UserInfoEditPresenter(appProvider.get()));
    }

    public static Factory<UserInfoEditPresenter> create(
            MembersInjector<UserInfoEditPresenter> userInfoEditPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        return new UserInfoEditPresenter_Factory(userInfoEditPresenterMembersInjector, appProvider);
    }
}
