/*
 * Supplies HomeTabPresenter instances for Dagger: get builds a new presenter from the MyApp given
 * by appProvider, passes it through the members injector and returns it, so each call yields a
 * distinct instance. create is a static shorthand for the constructor.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeTabPresenter_Factory implements Factory<HomeTabPresenter> {
  private final MembersInjector<HomeTabPresenter> homeTabPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public HomeTabPresenter_Factory(
      MembersInjector<HomeTabPresenter> homeTabPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is.
    assert homeTabPresenterMembersInjector != null;
    this.homeTabPresenterMembersInjector = homeTabPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public HomeTabPresenter get() {
    return MembersInjectors.injectMembers(
        homeTabPresenterMembersInjector, new HomeTabPresenter(appProvider.get()));
  }

  public static Factory<HomeTabPresenter> create(
      MembersInjector<HomeTabPresenter> homeTabPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new HomeTabPresenter_Factory(homeTabPresenterMembersInjector, appProvider);
  }
}
