/*
 * Supplies OrderDetailPresenter instances to Dagger. Each get() builds a fresh presenter from the
 * MyApp its provider returns at that moment, then runs member injection on it before returning it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
    private final MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector;
    private final Provider<MyApp> appProvider;

    public OrderDetailPresenter_Factory(
            MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null appProvider
        // is stored and fails only when get() calls it.
        assert orderDetailPresenterMembersInjector != null;
        this.orderDetailPresenterMembersInjector = orderDetailPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public OrderDetailPresenter get() {
        // Nothing is cached, so two get() calls return two distinct presenters.
        return MembersInjectors.injectMembers(
                orderDetailPresenterMembersInjector, new OrderDetailPresenter(appProvider.get()));
    }

    /**
     * Static alternative to the constructor, with the same arguments and checks.
     */
    public static Factory<OrderDetailPresenter> create(
            MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector,
            Provider<MyApp> appProvider) {
        return new OrderDetailPresenter_Factory(orderDetailPresenterMembersInjector, appProvider);
    }
}
