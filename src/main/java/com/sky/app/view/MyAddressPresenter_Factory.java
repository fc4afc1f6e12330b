/*
 * Dagger factory that builds a MyAddressPresenter from the MyApp supplied by appProvider, then
 * runs the members injector on the new instance. create is the static entry point, and get builds
 * a new presenter on every call because the factory caches no instance.
 */
package com.sky.app.view;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyAddressPresenter_Factory implements Factory<MyAddressPresenter> {
  private final MembersInjector<MyAddressPresenter> myAddressPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public MyAddressPresenter_Factory(
      MembersInjector<MyAddressPresenter> myAddressPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These asserts only fire when assertions are enabled; otherwise null arguments are stored as
    // they are.
    assert myAddressPresenterMembersInjector != null;
    this.myAddressPresenterMembersInjector = myAddressPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyAddressPresenter get() {
    return MembersInjectors.injectMembers(
        myAddressPresenterMembersInjector, new MyAddressPresenter(appProvider.get()));
  }

  public static Factory<MyAddressPresenter> create(
      MembersInjector<MyAddressPresenter> myAddressPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new MyAddressPresenter_Factory(myAddressPresenterMembersInjector, appProvider);
  }
}
