/*
 * Dagger factory for MyPersoncraftPresenter. Each get() builds a new presenter from appProvider's
 * MyApp, runs the members injector over it and returns it. No instance is cached here. create()
 * builds the factory from the two dependencies.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyPersoncraftPresenter_Factory implements Factory<MyPersoncraftPresenter> {
  private final MembersInjector<MyPersoncraftPresenter> myPersoncraftPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  /**
   * The assert checks run only with assertions enabled. If they are disabled, a null argument is
   * kept and fails on the first get().
   */
  public MyPersoncraftPresenter_Factory(
      MembersInjector<MyPersoncraftPresenter> myPersoncraftPresenterMembersInjector, Provider<MyApp> appProvider) {
    assert myPersoncraftPresenterMembersInjector != null;
    this.myPersoncraftPresenterMembersInjector = myPersoncraftPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyPersoncraftPresenter get() {
    return MembersInjectors.injectMembers(
        myPersoncraftPresenterMembersInjector, new MyPersoncraftPresenter(appProvider.get()));
  }

  public static Factory<MyPersoncraftPresenter> create(
      MembersInjector<MyPersoncraftPresenter> myPersoncraftPresenterMembersInjector, Provider<MyApp> appProvider) {
    return new MyPersoncraftPresenter_Factory(myPersoncraftPresenterMembersInjector, appProvider);
  }
}
