/*
 * Supplies MyCenterPresenter instances to Dagger. get() asks appProvider for a MyApp, builds the
 * presenter with it, then runs the members injector over the new object before returning it.
 * create is a static shortcut to the constructor. The asserts reject null collaborators only when
 * the JVM runs with assertions enabled.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCenterPresenter_Factory implements Factory<MyCenterPresenter> {
  private final MembersInjector<MyCenterPresenter> myCenterPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public MyCenterPresenter_Factory(
      MembersInjector<MyCenterPresenter> myCenterPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    assert myCenterPresenterMembersInjector != null;
    this.myCenterPresenterMembersInjector = myCenterPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyCenterPresenter get() {
    return MembersInjectors.injectMembers(
        myCenterPresenterMembersInjector, new MyCenterPresenter(appProvider.get()));
  }

  public static Factory<MyCenterPresenter> create(
      MembersInjector<MyCenterPresenter> myCenterPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new MyCenterPresenter_Factory(myCenterPresenterMembersInjector, appProvider);
  }
}
