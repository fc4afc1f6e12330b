/*
 * Dagger factory that builds a SearchPresenter: get() pulls a MyApp from appProvider, calls the
 * @Inject constructor, then runs the members injector on the new object before returning it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> searchPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector, Provider<MyApp> appProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as it is.
    assert searchPresenterMembersInjector != null;
    this.searchPresenterMembersInjector = searchPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SearchPresenter get() {
    // Each call creates a fresh presenter.
    return MembersInjectors.injectMembers(
        searchPresenterMembersInjector, new SearchPresenter(appProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> searchPresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new SearchPresenter_Factory(searchPresenterMembersInjector, appProvider);
  }
}
