/*
 * Creates LogionPresenter instances for Dagger: each get call constructs a new presenter with the
 * MyApp from appProvider, runs the members injector over it and returns it. The static create
 * method only wraps the constructor.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogionPresenter_Factory implements Factory<LogionPresenter> {
  private final MembersInjector<LogionPresenter> logionPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public LogionPresenter_Factory(
      MembersInjector<LogionPresenter> logionPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These asserts reject null dependencies only when assertions are enabled at run time.
    assert logionPresenterMembersInjector != null;
    this.logionPresenterMembersInjector = logionPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public LogionPresenter get() {
    return MembersInjectors.injectMembers(
        logionPresenterMembersInjector, new LogionPresenter(appProvider.get()));
  }

  public static Factory<LogionPresenter> create(
      MembersInjector<LogionPresenter> logionPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new LogionPresenter_Factory(logionPresenterMembersInjector, appProvider);
  }
}
