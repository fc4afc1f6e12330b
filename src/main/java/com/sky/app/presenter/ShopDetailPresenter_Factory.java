/*
 * Dagger factory for ShopDetailPresenter: create() wraps a members injector and a MyApp provider,
 * and each get() builds a new presenter from a freshly provided MyApp and then injects its
 * members.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShopDetailPresenter_Factory implements Factory<ShopDetailPresenter> {
  private final MembersInjector<ShopDetailPresenter> shopDetailPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public ShopDetailPresenter_Factory(
      MembersInjector<ShopDetailPresenter> shopDetailPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // The null checks are Java asserts, active only when assertions are enabled at runtime.
    assert shopDetailPresenterMembersInjector != null;
    this.shopDetailPresenterMembersInjector = shopDetailPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ShopDetailPresenter get() {
    // Construction comes before member injection, so injected members are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        shopDetailPresenterMembersInjector, new ShopDetailPresenter(appProvider.get()));
  }

  public static Factory<ShopDetailPresenter> create(
      MembersInjector<ShopDetailPresenter> shopDetailPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new ShopDetailPresenter_Factory(shopDetailPresenterMembersInjector, appProvider);
  }
}
