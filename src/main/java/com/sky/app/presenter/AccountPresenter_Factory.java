/*
 * A Dagger factory that builds AccountPresenter. get() builds a new presenter from the MyApp given
 * by appProvider, then runs the members injector on it and returns it, so each call gives a fresh
 * instance. create is the static entry that wraps both dependencies.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final MembersInjector<AccountPresenter> accountPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public AccountPresenter_Factory(
      MembersInjector<AccountPresenter> accountPresenterMembersInjector, Provider<MyApp> appProvider) {
    // These null checks run only when Java assertions are enabled.
    assert accountPresenterMembersInjector != null;
    this.accountPresenterMembersInjector = accountPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AccountPresenter get() {
    // Members are injected after construction, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        accountPresenterMembersInjector, new AccountPresenter(appProvider.get()));
  }

  public static Factory<AccountPresenter> create(
      MembersInjector<AccountPresenter> accountPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new AccountPresenter_Factory(accountPresenterMembersInjector, appProvider);
  }
}
