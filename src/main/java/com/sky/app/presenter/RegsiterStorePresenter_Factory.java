/*
 * Dagger factory for RegsiterStorePresenter. Each get() constructs a new presenter from the MyApp
 * that appProvider returns and passes it through the members injector before returning it. No
 * instance is cached. The static create method wraps the two dependencies, which stay fixed after
 * construction.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegsiterStorePresenter_Factory implements Factory<RegsiterStorePresenter> {
  private final MembersInjector<RegsiterStorePresenter> regsiterStorePresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public RegsiterStorePresenter_Factory(
      MembersInjector<RegsiterStorePresenter> regsiterStorePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // This check against null dependencies runs only when assertions are enabled at run time.
    assert regsiterStorePresenterMembersInjector != null;
    this.regsiterStorePresenterMembersInjector = regsiterStorePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public RegsiterStorePresenter get() {
    // Construction happens first and member injection second, so injected members are unset inside
    // the constructor.
    return MembersInjectors.injectMembers(
        regsiterStorePresenterMembersInjector, new RegsiterStorePresenter(appProvider.get()));
  }

  public static Factory<RegsiterStorePresenter> create(
      MembersInjector<RegsiterStorePresenter> regsiterStorePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new RegsiterStorePresenter_Factory(regsiterStorePresenterMembersInjector, appProvider);
  }
}
