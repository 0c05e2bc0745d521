/*
 * Builds MyStudentsPresenter objects for Dagger. Each get() call creates a new presenter from the
 * App that the provider returns at that moment, then runs the members injector on it before
 * returning it. The static create method only wraps the constructor. The factory holds no state
 * other than the two collaborators it was given.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyStudentsPresenter_Factory implements Factory<MyStudentsPresenter> {
  private final MembersInjector<MyStudentsPresenter> myStudentsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public MyStudentsPresenter_Factory(
      MembersInjector<MyStudentsPresenter> myStudentsPresenterMembersInjector,
      Provider<App> appProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise null arguments are
    // stored without any check.
    assert myStudentsPresenterMembersInjector != null;
    this.myStudentsPresenterMembersInjector = myStudentsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MyStudentsPresenter get() {
    return MembersInjectors.injectMembers(
        myStudentsPresenterMembersInjector, new MyStudentsPresenter(appProvider.get()));
  }

  public static Factory<MyStudentsPresenter> create(
      MembersInjector<MyStudentsPresenter> myStudentsPresenterMembersInjector,
      Provider<App> appProvider) {
    return new MyStudentsPresenter_Factory(myStudentsPresenterMembersInjector, appProvider);
  }
}
