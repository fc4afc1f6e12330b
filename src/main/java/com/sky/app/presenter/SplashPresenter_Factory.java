/*
 * Supplies SplashPresenter instances to the dependency graph. Each get() asks the Provider for the
 * application object and builds a new presenter with it. It then runs the members injector on that
 * instance before returning it, so every call yields a fresh presenter, not a shared one.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public SplashPresenter_Factory(MembersInjector<SplashPresenter> splashPresenterMembersInjector, Provider<MyApp> appProvider) {  
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is.
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SplashPresenter get() {  
    return MembersInjectors.injectMembers(splashPresenterMembersInjector, new SplashPresenter(appProvider.get()));
  }

  public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> splashPresenterMembersInjector, Provider<MyApp> appProvider) {  
    return new SplashPresenter_Factory(splashPresenterMembersInjector, appProvider);
  }
}
