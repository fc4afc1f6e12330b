/*
 * Supplies PayInfoPresenter instances to Dagger. Each get() makes a new presenter from the MyApp
 * currently provided, then runs member injection on it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayInfoPresenter_Factory implements Factory<PayInfoPresenter> {
    private final MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector;
    private final Provider<MyApp> appProvider;

    public PayInfoPresenter_Factory(
            MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        // These asserts are checked only with assertions enabled; otherwise a null appProvider is
        // stored and only fails in get().
        assert payInfoPresenterMembersInjector != null;
        this.payInfoPresenterMembersInjector = payInfoPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public PayInfoPresenter get() {
        // Nothing is cached, so repeated get() calls return separate presenters.
        return MembersInjectors.injectMembers(
                payInfoPresenterMembersInjector, new PayInfoPresenter(appProvider.get()));
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static Factory<PayInfoPresenter> create(
            MembersInjector<PayInfoPresenter> payInfoPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        return new PayInfoPresenter_Factory(payInfoPresenterMembersInjector, appProvider);
    }
}
