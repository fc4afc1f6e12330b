/*
 * Builds MoreStorePresenter instances for dagger. Each get() constructs a new presenter from the
 * app provider's current value, runs the members injector on it, and returns it, so callers never
 * share an instance through this factory.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MoreStorePresenter_Factory implements Factory<MoreStorePresenter> {
  private final MembersInjector<MoreStorePresenter> moreStorePresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public MoreStorePresenter_Factory(
      MembersInjector<MoreStorePresenter> moreStorePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null argument is
    // stored and fails only when get() uses it.
    assert moreStorePresenterMembersInjector != null;
    this.moreStorePresenterMembersInjector = moreStorePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MoreStorePresenter get() {
    return MembersInjectors.injectMembers(
        moreStorePresenterMembersInjector, new MoreStorePresenter(appProvider.get()));
  }

  public static Factory<MoreStorePresenter> create(
      MembersInjector<MoreStorePresenter> moreStorePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new MoreStorePresenter_Factory(moreStorePresenterMembersInjector, appProvider);
  }
}
