/*
 * Dagger factory for RegsiterCraftPresenter. Each get() builds a new presenter from the MyApp that
 * appProvider returns and runs the members injector on it before returning it. Nothing is cached.
 * The static create method wraps the two dependencies, which stay fixed once the factory is
 * constructed.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegsiterCraftPresenter_Factory implements Factory<RegsiterCraftPresenter> {
  private final MembersInjector<RegsiterCraftPresenter> regsiterCraftPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public RegsiterCraftPresenter_Factory(
      MembersInjector<RegsiterCraftPresenter> regsiterCraftPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // Null dependencies are rejected here only when assertions are enabled at run time.
    assert regsiterCraftPresenterMembersInjector != null;
    this.regsiterCraftPresenterMembersInjector = regsiterCraftPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public RegsiterCraftPresenter get() {
    // Member injection runs after construction, so it cannot affect what the constructor sees.
    return MembersInjectors.injectMembers(
        regsiterCraftPresenterMembersInjector, new RegsiterCraftPresenter(appProvider.get()));
  }

  public static Factory<RegsiterCraftPresenter> create(
      MembersInjector<RegsiterCraftPresenter> regsiterCraftPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new RegsiterCraftPresenter_Factory(regsiterCraftPresenterMembersInjector, appProvider);
  }
}
