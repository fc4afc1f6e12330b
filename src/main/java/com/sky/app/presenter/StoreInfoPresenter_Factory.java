/*
 * Supplies StoreInfoPresenter instances to the dependency graph. Each get() fetches the
 * application object from the Provider and constructs a new presenter with it. It then runs the
 * members injector on that presenter and returns it, so callers never share an instance.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoreInfoPresenter_Factory implements Factory<StoreInfoPresenter> {
  private final MembersInjector<StoreInfoPresenter> storeInfoPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public StoreInfoPresenter_Factory(MembersInjector<StoreInfoPresenter> storeInfoPresenterMembersInjector, Provider<MyApp> appProvider) {  
    // These asserts are checked only when Java assertions are enabled; otherwise a null argument
    // is stored unchecked.
    assert storeInfoPresenterMembersInjector != null;
    this.storeInfoPresenterMembersInjector = storeInfoPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public StoreInfoPresenter get() {  
    return MembersInjectors.injectMembers(storeInfoPresenterMembersInjector, new StoreInfoPresenter(appProvider.get()));
  }

  public static Factory<StoreInfoPresenter> create(MembersInjector<StoreInfoPresenter> storeInfoPresenterMembersInjector, Provider<MyApp> appProvider) {  
    return new StoreInfoPresenter_Factory(storeInfoPresenterMembersInjector, appProvider);
  }
}
