/*
 * Creates a new MyCollectionStorePresenter on each get() call. It takes a MyApp from appProvider,
 * passes it to the presenter's constructor, then runs the members injector over the new object and
 * returns it. The static create() wires both dependencies into a factory instance.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyCollectionStorePresenter_Factory implements Factory<MyCollectionStorePresenter> {
  private final MembersInjector<MyCollectionStorePresenter> myCollectionStorePresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  /**
   * Each argument is checked with assert, which only runs when the JVM has assertions enabled.
   * Without that, a null is stored and only fails later, when get() dereferences it.
   */
  public MyCollectionStorePresenter_Factory(
      MembersInjector<MyCollectionStorePresenter> myCollectionStorePresenterMembersInjector, Provider<MyApp> appProvider) {
    assert myCollectionStorePresenterMembersInjector != null;
    this.myCollectionStorePresenterMembersInjector = myCollectionStorePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyCollectionStorePresenter get() {
    return MembersInjectors.injectMembers(
        myCollectionStorePresenterMembersInjector, new MyCollectionStorePresenter(appProvider.get()));
  }

  public static Factory<MyCollectionStorePresenter> create(
      MembersInjector<MyCollectionStorePresenter> myCollectionStorePresenterMembersInjector, Provider<MyApp> appProvider) {
    return new MyCollectionStorePresenter_Factory(myCollectionStorePresenterMembersInjector, appProvider);
  }
}
