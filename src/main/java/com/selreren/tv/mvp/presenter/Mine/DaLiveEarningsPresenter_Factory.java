/*
 * Produces DaLiveEarningsPresenter objects for Dagger: each get() constructs a presenter with the
 * App from appProvider and then runs the members injector over it before returning it. Nothing is
 * cached, so each call yields a new presenter, and create only bundles the two dependencies into a
 * factory.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaLiveEarningsPresenter_Factory implements Factory<DaLiveEarningsPresenter> {
  private final MembersInjector<DaLiveEarningsPresenter> daLiveEarningsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public DaLiveEarningsPresenter_Factory(
      MembersInjector<DaLiveEarningsPresenter> daLiveEarningsPresenterMembersInjector,
      Provider<App> appProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null dependency is
    // stored and fails inside get().
    assert daLiveEarningsPresenterMembersInjector != null;
    this.daLiveEarningsPresenterMembersInjector = daLiveEarningsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DaLiveEarningsPresenter get() {
    // appProvider is asked for the App each time, so sharing of the App follows that provider's
    // scope.
    return MembersInjectors.injectMembers(
        daLiveEarningsPresenterMembersInjector, new DaLiveEarningsPresenter(appProvider.get()));
  }

  public static Factory<DaLiveEarningsPresenter> create(
      MembersInjector<DaLiveEarningsPresenter> daLiveEarningsPresenterMembersInjector,
      Provider<App> appProvider) {
    return new DaLiveEarningsPresenter_Factory(daLiveEarningsPresenterMembersInjector, appProvider);
  }
}
