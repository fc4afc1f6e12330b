/*
 * Supplies DecoratShopListPresenter objects through Dagger's Factory interface. get() reads MyApp
 * from appProvider, constructs a presenter and runs the members injector on it, so each call
 * yields a separate instance. create() builds the factory from the injector and the provider.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DecoratShopListPresenter_Factory implements Factory<DecoratShopListPresenter> {
  private final MembersInjector<DecoratShopListPresenter> decoratShopListPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public DecoratShopListPresenter_Factory(
      MembersInjector<DecoratShopListPresenter> decoratShopListPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These are checked only with assertions enabled. Otherwise a null here surfaces at the first
    // get().
    assert decoratShopListPresenterMembersInjector != null;
    this.decoratShopListPresenterMembersInjector = decoratShopListPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DecoratShopListPresenter get() {
    // injectMembers returns the instance it was given once its members are injected, so the
    // constructor always runs before member injection.
    return MembersInjectors.injectMembers(
        decoratShopListPresenterMembersInjector,
        new DecoratShopListPresenter(appProvider.get()));
  }

  public static Factory<DecoratShopListPresenter> create(
      MembersInjector<DecoratShopListPresenter> decoratShopListPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new DecoratShopListPresenter_Factory(decoratShopListPresenterMembersInjector, appProvider);
  }
}
