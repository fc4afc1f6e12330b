/*
 * Supplies OrderPayPresenter instances to Dagger. get() creates a new presenter from the current
 * MyApp, applies member injection to it and returns it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPayPresenter_Factory implements Factory<OrderPayPresenter> {
    private final MembersInjector<OrderPayPresenter> orderPayPresenterMembersInjector;
    private final Provider<MyApp> appProvider;

    public OrderPayPresenter_Factory(
            MembersInjector<OrderPayPresenter> orderPayPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        // These asserts only run with assertions enabled; if they are off, a null appProvider is
        // kept and fails later inside get().
        assert orderPayPresenterMembersInjector != null;
        this.orderPayPresenterMembersInjector = orderPayPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public OrderPayPresenter get() {
        // Nothing is cached: every get() call returns a separate presenter.
        return MembersInjectors.injectMembers(
                orderPayPresenterMembersInjector, new OrderPayPresenter(appProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<OrderPayPresenter> create(
            MembersInjector<OrderPayPresenter> orderPayPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        return new OrderPayPresenter_Factory(orderPayPresenterMembersInjector, appProvider);
    }
}
