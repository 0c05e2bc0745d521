/*
 * Dagger-style factory for LiveListPresenter, which it builds through a constructor taking App.
 * Each get() call takes App from the provider, constructs a new presenter and applies the members
 * injector. The asserts on the constructor arguments take effect only when JVM assertions are
 * enabled.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LiveListPresenter_Factory implements Factory<LiveListPresenter> {
  private final MembersInjector<LiveListPresenter> liveListPresenterMembersInjector;

  private final Provider<App> appProvider;

  public LiveListPresenter_Factory(
      MembersInjector<LiveListPresenter> liveListPresenterMembersInjector,
      Provider<App> appProvider) {
    // Without assertions enabled, null is stored and only fails later, when get() uses the field.
    assert liveListPresenterMembersInjector != null;
    this.liveListPresenterMembersInjector = liveListPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public LiveListPresenter get() {
    // Nothing is cached, so repeated get() calls yield distinct presenters.
    return MembersInjectors.injectMembers(
        liveListPresenterMembersInjector, new LiveListPresenter(appProvider.get()));
  }

  public static Factory<LiveListPresenter> create(
      MembersInjector<LiveListPresenter> liveListPresenterMembersInjector,
      Provider<App> appProvider) {
    return new LiveListPresenter_Factory(liveListPresenterMembersInjector, appProvider);
  }
}
