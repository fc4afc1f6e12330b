/*
 * Builds DecoratPresenter instances for Dagger. Each get() creates a new presenter from the MyApp
 * currently provided, then applies members injection to it before returning it. The static create
 * method wires in the two dependencies.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DecoratPresenter_Factory implements Factory<DecoratPresenter> {
  private final MembersInjector<DecoratPresenter> decoratPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public DecoratPresenter_Factory(
      MembersInjector<DecoratPresenter> decoratPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is accepted
    // here and fails later, in get().
    assert decoratPresenterMembersInjector != null;
    this.decoratPresenterMembersInjector = decoratPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DecoratPresenter get() {
    return MembersInjectors.injectMembers(
        decoratPresenterMembersInjector, new DecoratPresenter(appProvider.get()));
  }

  public static Factory<DecoratPresenter> create(
      MembersInjector<DecoratPresenter> decoratPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new DecoratPresenter_Factory(decoratPresenterMembersInjector, appProvider);
  }
}
