/*
 * Dagger factory that builds ManageAddProdPresenter. Each get() call creates a new presenter from
 * appProvider.get() and then runs the members injector on it, so every request for the presenter
 * yields a separate instance.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageAddProdPresenter_Factory implements Factory<ManageAddProdPresenter> {
    private final MembersInjector<ManageAddProdPresenter> manageAddProdPresenterMembersInjector;
    private final Provider<MyApp> appProvider;

    public ManageAddProdPresenter_Factory(MembersInjector<ManageAddProdPresenter> manageAddProdPresenterMembersInjector, Provider<MyApp> appProvider) {
        // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
        // stored without complaint.
        assert manageAddProdPresenterMembersInjector != null;
        this.manageAddProdPresenterMembersInjector = manageAddProdPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public ManageAddProdPresenter get() {
        // The presenter is constructed first and members are injected afterwards, so the
        // constructor cannot rely on injected fields.
        return (ManageAddProdPresenter) MembersInjectors.injectMembers(manageAddProdPresenterMembersInjector, new ManageAddProdPresenter(appProvider.get()));
    }

    /**
     * Static entry point that wires the injector and the provider into a new factory.
     */
    public static Factory<ManageAddProdPresenter> create(MembersInjector<ManageAddProdPresenter> manageAddProdPresenterMembersInjector, Provider<MyApp> appProvider) {
        return new ManageAddProdPresenter_Factory(manageAddProdPresenterMembersInjector, appProvider);
    }
}
