/*
 * Builds ExercisePresenter instances for Dagger. create stores a members injector and a MyApp
 * provider. Each get() call takes a MyApp from the provider, constructs a new presenter, and runs
 * the injector on it before returning it.
 */
package com.sky.app.presenter;

import com.sky.app.base.MyApp;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExercisePresenter_Factory implements Factory<ExercisePresenter> {
  private final MembersInjector<ExercisePresenter> exercisePresenterMembersInjector;
  private final Provider<MyApp> appProvider;

  public ExercisePresenter_Factory(
      MembersInjector<ExercisePresenter> exercisePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise, null arguments are
    // stored as given.
    assert exercisePresenterMembersInjector != null;
    this.exercisePresenterMembersInjector = exercisePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ExercisePresenter get() {
    return MembersInjectors.injectMembers(
        exercisePresenterMembersInjector, new ExercisePresenter(appProvider.get()));
  }

  public static Factory<ExercisePresenter> create(
      MembersInjector<ExercisePresenter> exercisePresenterMembersInjector,
      Provider<MyApp> appProvider) {
    return new ExercisePresenter_Factory(exercisePresenterMembersInjector, appProvider);
  }
}
