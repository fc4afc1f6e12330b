/*
 * Supplies CraftsmanNewPresenter instances. get builds one from the MyApp the provider returns,
 * then runs the members injector on it before returning it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CraftsmanNewPresenter_Factory implements Factory<CraftsmanNewPresenter> {
  private final MembersInjector<CraftsmanNewPresenter> craftsmanNewPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public CraftsmanNewPresenter_Factory(
      MembersInjector<CraftsmanNewPresenter> craftsmanNewPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These asserts only run when Java assertions are enabled, so otherwise a null argument is
    // stored and fails later in get.
    assert craftsmanNewPresenterMembersInjector != null;
    this.craftsmanNewPresenterMembersInjector = craftsmanNewPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public CraftsmanNewPresenter get() {
    return MembersInjectors.injectMembers(
        craftsmanNewPresenterMembersInjector, new CraftsmanNewPresenter(appProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<CraftsmanNewPresenter> create(
      MembersInjector<CraftsmanNewPresenter> craftsmanNewPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new CraftsmanNewPresenter_Factory(craftsmanNewPresenterMembersInjector, appProvider);
  }
}
