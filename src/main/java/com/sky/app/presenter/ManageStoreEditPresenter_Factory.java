/*
 * Creates ManageStoreEditPresenter objects for Dagger injection. get() builds a new presenter from
 * the MyApp that appProvider supplies, then applies the stored members injector to it before
 * returning it. Nothing is cached, so each request for a presenter gets a separate instance with
 * its own view attachment.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageStoreEditPresenter_Factory implements Factory<ManageStoreEditPresenter> {
  private final MembersInjector<ManageStoreEditPresenter> manageStoreEditPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public ManageStoreEditPresenter_Factory(
      MembersInjector<ManageStoreEditPresenter> manageStoreEditPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // The asserts reject null dependencies only when assertions are enabled at runtime; with them
    // disabled, nulls are kept without any check.
    assert manageStoreEditPresenterMembersInjector != null;
    this.manageStoreEditPresenterMembersInjector = manageStoreEditPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ManageStoreEditPresenter get() {
    return MembersInjectors.injectMembers(
        manageStoreEditPresenterMembersInjector, new ManageStoreEditPresenter(appProvider.get()));
  }

  public static Factory<ManageStoreEditPresenter> create(
      MembersInjector<ManageStoreEditPresenter> manageStoreEditPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new ManageStoreEditPresenter_Factory(manageStoreEditPresenterMembersInjector, appProvider);
  }
}
