/*
 * Supplies MyCollectionShopPresenter instances to Dagger. get() takes a MyApp from appProvider,
 * constructs the presenter with it and then applies the members injector to that new object. A
 * fresh presenter is built on each call. create wraps the constructor, and the null asserts only
 * take effect when Java assertions are enabled.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCollectionShopPresenter_Factory
    implements Factory<MyCollectionShopPresenter> {
  private final MembersInjector<MyCollectionShopPresenter> myCollectionShopPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public MyCollectionShopPresenter_Factory(
      MembersInjector<MyCollectionShopPresenter> myCollectionShopPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    assert myCollectionShopPresenterMembersInjector != null;
    this.myCollectionShopPresenterMembersInjector = myCollectionShopPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyCollectionShopPresenter get() {
    return MembersInjectors.injectMembers(
        myCollectionShopPresenterMembersInjector, new MyCollectionShopPresenter(appProvider.get()));
  }

  public static Factory<MyCollectionShopPresenter> create(
      MembersInjector<MyCollectionShopPresenter> myCollectionShopPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new MyCollectionShopPresenter_Factory(
        myCollectionShopPresenterMembersInjector, appProvider);
  }
}
