/*
 * Dagger factory for ShowProductPresenter: it keeps a members injector and a MyApp provider, and
 * get() constructs a presenter through the @Inject constructor, injects its members and returns
 * it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShowProductPresenter_Factory implements Factory<ShowProductPresenter> {
  private final MembersInjector<ShowProductPresenter> showProductPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public ShowProductPresenter_Factory(
      MembersInjector<ShowProductPresenter> showProductPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // The asserts check for null only when runtime assertions are on; with them off, a null
    // appProvider fails later, at the first get().
    assert showProductPresenterMembersInjector != null;
    this.showProductPresenterMembersInjector = showProductPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ShowProductPresenter get() {
    return MembersInjectors.injectMembers(
        showProductPresenterMembersInjector, new ShowProductPresenter(appProvider.get()));
  }

  /**
   * Static entry point that returns the factory as a plain Factory, built from the same two
   * arguments the constructor takes.
   */
  public static Factory<ShowProductPresenter> create(
      MembersInjector<ShowProductPresenter> showProductPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new ShowProductPresenter_Factory(showProductPresenterMembersInjector, appProvider);
  }
}
