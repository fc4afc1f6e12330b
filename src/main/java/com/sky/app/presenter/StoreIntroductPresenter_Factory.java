/*
 * Supplies StoreIntroductPresenter instances to the dependency graph. Each get() takes the
 * application object from the Provider, constructs a new presenter, and runs the members injector
 * on it before returning it. Every call therefore produces a separate presenter object.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StoreIntroductPresenter_Factory implements Factory<StoreIntroductPresenter> {
  private final MembersInjector<StoreIntroductPresenter> storeIntroductPresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public StoreIntroductPresenter_Factory(MembersInjector<StoreIntroductPresenter> storeIntroductPresenterMembersInjector, Provider<MyApp> appProvider) {  
    // These asserts run only when Java assertions are enabled; when they are off, a null injector
    // or provider is kept as is.
    assert storeIntroductPresenterMembersInjector != null;
    this.storeIntroductPresenterMembersInjector = storeIntroductPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public StoreIntroductPresenter get() {  
    return MembersInjectors.injectMembers(storeIntroductPresenterMembersInjector, new StoreIntroductPresenter(appProvider.get()));
  }

  public static Factory<StoreIntroductPresenter> create(MembersInjector<StoreIntroductPresenter> storeIntroductPresenterMembersInjector, Provider<MyApp> appProvider) {  
    return new StoreIntroductPresenter_Factory(storeIntroductPresenterMembersInjector, appProvider);
  }
}
