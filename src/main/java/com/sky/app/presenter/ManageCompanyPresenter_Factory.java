/*
 * Dagger factory that builds ManageCompanyPresenter. Each get() call creates a new presenter from
 * appProvider.get() and then runs the members injector on it, so each request returns a separate
 * instance.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageCompanyPresenter_Factory implements Factory<ManageCompanyPresenter> {
    private final MembersInjector<ManageCompanyPresenter> manageCompanyPresenterMembersInjector;
    private final Provider<MyApp> appProvider;

    public ManageCompanyPresenter_Factory(MembersInjector<ManageCompanyPresenter> manageCompanyPresenterMembersInjector, Provider<MyApp> appProvider) {
        // The null checks exist only when assertions are enabled at runtime.
        assert manageCompanyPresenterMembersInjector != null;
        this.manageCompanyPresenterMembersInjector = manageCompanyPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public ManageCompanyPresenter get() {
        // Construction comes before member injection, so injected fields are not yet set inside
        // the constructor.
        return (ManageCompanyPresenter) MembersInjectors.injectMembers(manageCompanyPresenterMembersInjector, new ManageCompanyPresenter(appProvider.get()));
    }

    /**
     * Static entry point that wraps the injector and the provider in a new factory.
     */
    public static Factory<ManageCompanyPresenter> create(MembersInjector<ManageCompanyPresenter> manageCompanyPresenterMembersInjector, Provider<MyApp> appProvider) {
        return new ManageCompanyPresenter_Factory(manageCompanyPresenterMembersInjector, appProvider);
    }
}
