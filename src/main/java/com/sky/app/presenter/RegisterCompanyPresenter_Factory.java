/*
 * Dagger factory for RegisterCompanyPresenter. Each get() builds a new presenter from the MyApp
 * that appProvider returns, then runs the members injector over it before returning it. Nothing is
 * cached, so every call gives a separate instance. The static create method wraps the two
 * dependencies, which stay fixed for the factory's life.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterCompanyPresenter_Factory implements Factory<RegisterCompanyPresenter> {
  private final MembersInjector<RegisterCompanyPresenter> registerCompanyPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public RegisterCompanyPresenter_Factory(
      MembersInjector<RegisterCompanyPresenter> registerCompanyPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These asserts reject null dependencies only when assertions are enabled at run time.
    assert registerCompanyPresenterMembersInjector != null;
    this.registerCompanyPresenterMembersInjector = registerCompanyPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public RegisterCompanyPresenter get() {
    // The constructor runs first and member injection second, so injected members are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        registerCompanyPresenterMembersInjector, new RegisterCompanyPresenter(appProvider.get()));
  }

  public static Factory<RegisterCompanyPresenter> create(
      MembersInjector<RegisterCompanyPresenter> registerCompanyPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new RegisterCompanyPresenter_Factory(registerCompanyPresenterMembersInjector, appProvider);
  }
}
