/*
 * Implements Dagger's Factory for DecoratTabDetailPresenter by holding a members injector and a
 * MyApp provider. Each get() asks the provider for the app, constructs a new presenter with it and
 * returns the result of MembersInjectors.injectMembers. Nothing is cached in this class, so every
 * get() produces a fresh presenter.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DecoratTabDetailPresenter_Factory implements Factory<DecoratTabDetailPresenter> {
  private final MembersInjector<DecoratTabDetailPresenter> decoratTabDetailPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public DecoratTabDetailPresenter_Factory(
      MembersInjector<DecoratTabDetailPresenter> decoratTabDetailPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // With assertions disabled, a null argument gets through here and fails only when get() runs.
    assert decoratTabDetailPresenterMembersInjector != null;
    this.decoratTabDetailPresenterMembersInjector = decoratTabDetailPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DecoratTabDetailPresenter get() {
    return MembersInjectors.injectMembers(
        decoratTabDetailPresenterMembersInjector, new DecoratTabDetailPresenter(appProvider.get()));
  }

  /**
   * Static creator that wires the factory to its two dependencies.
   */
  public static Factory<DecoratTabDetailPresenter> create(
      MembersInjector<DecoratTabDetailPresenter> decoratTabDetailPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new DecoratTabDetailPresenter_Factory(decoratTabDetailPresenterMembersInjector, appProvider);
  }
}
