/*
 * Produces MarketPlanPresenter instances for Dagger. get() constructs a presenter around the MyApp
 * from appProvider, then applies the members injector so that injected members are set before the
 * caller gets it. Each call returns a new instance, and none is reused.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MarketPlanPresenter_Factory implements Factory<MarketPlanPresenter> {
  private final MembersInjector<MarketPlanPresenter> marketPlanPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public MarketPlanPresenter_Factory(
      MembersInjector<MarketPlanPresenter> marketPlanPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These checks work only with assertions enabled; with them off, a null dependency is stored
    // without any check.
    assert marketPlanPresenterMembersInjector != null;
    this.marketPlanPresenterMembersInjector = marketPlanPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MarketPlanPresenter get() {
    return MembersInjectors.injectMembers(
        marketPlanPresenterMembersInjector, new MarketPlanPresenter(appProvider.get()));
  }

  public static Factory<MarketPlanPresenter> create(
      MembersInjector<MarketPlanPresenter> marketPlanPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new MarketPlanPresenter_Factory(marketPlanPresenterMembersInjector, appProvider);
  }
}
