/*
 * Supplies ManageEditProdPresenter instances for Dagger. Each get() call takes the MyApp from
 * appProvider, passes it to the constructor, and then runs the members injector over the new
 * object so that any injected fields or methods are set before it is returned. No instance is
 * cached, so every call returns a new presenter.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageEditProdPresenter_Factory implements Factory<ManageEditProdPresenter> {
  private final MembersInjector<ManageEditProdPresenter> manageEditProdPresenterMembersInjector;

  private final Provider<MyApp> appProvider;

  public ManageEditProdPresenter_Factory(
      MembersInjector<ManageEditProdPresenter> manageEditProdPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null dependency
    // is stored without any complaint.
    assert manageEditProdPresenterMembersInjector != null;
    this.manageEditProdPresenterMembersInjector = manageEditProdPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ManageEditProdPresenter get() {
    return MembersInjectors.injectMembers(
        manageEditProdPresenterMembersInjector, new ManageEditProdPresenter(appProvider.get()));
  }

  public static Factory<ManageEditProdPresenter> create(
      MembersInjector<ManageEditProdPresenter> manageEditProdPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new ManageEditProdPresenter_Factory(manageEditProdPresenterMembersInjector, appProvider);
  }
}
