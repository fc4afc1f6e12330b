/*
 * Supplies SureOrderpresenter instances to the dependency graph. Each get() asks the Provider for
 * the application object, builds a new presenter with it, and runs the members injector on that
 * presenter before returning it. No instance is cached between calls.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SureOrderpresenter_Factory implements Factory<SureOrderpresenter> {
  private final MembersInjector<SureOrderpresenter> sureOrderpresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public SureOrderpresenter_Factory(MembersInjector<SureOrderpresenter> sureOrderpresenterMembersInjector, Provider<MyApp> appProvider) {  
    // The asserts only take effect when Java assertions are enabled; otherwise null arguments are
    // stored without complaint.
    assert sureOrderpresenterMembersInjector != null;
    this.sureOrderpresenterMembersInjector = sureOrderpresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SureOrderpresenter get() {  
    return MembersInjectors.injectMembers(sureOrderpresenterMembersInjector, new SureOrderpresenter(appProvider.get()));
  }

  public static Factory<SureOrderpresenter> create(MembersInjector<SureOrderpresenter> sureOrderpresenterMembersInjector, Provider<MyApp> appProvider) {  
    return new SureOrderpresenter_Factory(sureOrderpresenterMembersInjector, appProvider);
  }
}
