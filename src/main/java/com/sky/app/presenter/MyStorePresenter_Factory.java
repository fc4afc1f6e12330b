/*
 * Dagger factory that makes a new MyStorePresenter on every get(). It builds the presenter from
 * appProvider's MyApp, then runs the members injector over it before returning it. create()
 * assembles the factory from its two dependencies.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyStorePresenter_Factory implements Factory<MyStorePresenter> {
  private final MembersInjector<MyStorePresenter> myStorePresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  /**
   * The asserts take effect only with assertions enabled. If they are off, a null dependency is
   * stored and first fails in get().
   */
  public MyStorePresenter_Factory(
      MembersInjector<MyStorePresenter> myStorePresenterMembersInjector, Provider<MyApp> appProvider) {
    assert myStorePresenterMembersInjector != null;
    this.myStorePresenterMembersInjector = myStorePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyStorePresenter get() {
    return MembersInjectors.injectMembers(
        myStorePresenterMembersInjector, new MyStorePresenter(appProvider.get()));
  }

  public static Factory<MyStorePresenter> create(
      MembersInjector<MyStorePresenter> myStorePresenterMembersInjector, Provider<MyApp> appProvider) {
    return new MyStorePresenter_Factory(myStorePresenterMembersInjector, appProvider);
  }
}
