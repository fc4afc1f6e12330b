/*
 * Builds ManageStorePresenter instances when Dagger asks for one. get() takes the MyApp from
 * appProvider for the constructor, then lets the members injector fill any injected members on the
 * new object. A new presenter is created on each call, and no instance is shared.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageStorePresenter_Factory implements Factory<ManageStorePresenter> {
  private final MembersInjector<ManageStorePresenter> manageStorePresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public ManageStorePresenter_Factory(
      MembersInjector<ManageStorePresenter> manageStorePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // Java asserts run only when assertions are enabled, so without them a null injector or
    // provider is accepted here.
    assert manageStorePresenterMembersInjector != null;
    this.manageStorePresenterMembersInjector = manageStorePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ManageStorePresenter get() {
    return MembersInjectors.injectMembers(
        manageStorePresenterMembersInjector, new ManageStorePresenter(appProvider.get()));
  }

  public static Factory<ManageStorePresenter> create(
      MembersInjector<ManageStorePresenter> manageStorePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new ManageStorePresenter_Factory(manageStorePresenterMembersInjector, appProvider);
  }
}
