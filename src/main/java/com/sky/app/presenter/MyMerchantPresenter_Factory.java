/*
 * Dagger factory that returns a fresh MyMerchantPresenter from each get() call. The presenter is
 * built with a MyApp taken from appProvider, and the members injector then runs over it before it
 * is returned. create() is the static way to build this factory.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyMerchantPresenter_Factory implements Factory<MyMerchantPresenter> {
  private final MembersInjector<MyMerchantPresenter> myMerchantPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  /**
   * The asserts guard against null only when assertions are enabled. Otherwise a null dependency
   * is kept and fails in get().
   */
  public MyMerchantPresenter_Factory(
      MembersInjector<MyMerchantPresenter> myMerchantPresenterMembersInjector, Provider<MyApp> appProvider) {
    assert myMerchantPresenterMembersInjector != null;
    this.myMerchantPresenterMembersInjector = myMerchantPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyMerchantPresenter get() {
    return MembersInjectors.injectMembers(
        myMerchantPresenterMembersInjector, new MyMerchantPresenter(appProvider.get()));
  }

  public static Factory<MyMerchantPresenter> create(
      MembersInjector<MyMerchantPresenter> myMerchantPresenterMembersInjector, Provider<MyApp> appProvider) {
    return new MyMerchantPresenter_Factory(myMerchantPresenterMembersInjector, appProvider);
  }
}
