/*
 * Dagger-style factory producing BBsPresenter. Each get() calls the constructor with the provided
 * App and then the members injector, so every call returns a new presenter. The null checks on the
 * arguments are asserts and apply only when assertions are enabled.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BBsPresenter_Factory implements Factory<BBsPresenter> {
  private final MembersInjector<BBsPresenter> bBsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public BBsPresenter_Factory(
      MembersInjector<BBsPresenter> bBsPresenterMembersInjector, Provider<App> appProvider) {
    assert bBsPresenterMembersInjector != null;
    this.bBsPresenterMembersInjector = bBsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BBsPresenter get() {
    // App is fetched from the provider on each call rather than once at construction.
    return MembersInjectors.injectMembers(
        bBsPresenterMembersInjector, new BBsPresenter(appProvider.get()));
  }

  public static Factory<BBsPresenter> create(
      MembersInjector<BBsPresenter> bBsPresenterMembersInjector, Provider<App> appProvider) {
    return new BBsPresenter_Factory(bBsPresenterMembersInjector, appProvider);
  }
}
