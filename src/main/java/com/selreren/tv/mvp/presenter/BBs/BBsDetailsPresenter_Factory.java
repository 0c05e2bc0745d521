/*
 * Dagger-style factory that builds a BBsDetailsPresenter each time get() is called. It passes the
 * App from the provider to the presenter's constructor, then hands the new instance to the members
 * injector before returning it. The static create method is how callers obtain a factory.
 */
package com.selreren.tv.mvp.presenter.BBs;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BBsDetailsPresenter_Factory implements Factory<BBsDetailsPresenter> {
  private final MembersInjector<BBsDetailsPresenter> bBsDetailsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public BBsDetailsPresenter_Factory(
      MembersInjector<BBsDetailsPresenter> bBsDetailsPresenterMembersInjector,
      Provider<App> appProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and only fails later, inside get().
    assert bBsDetailsPresenterMembersInjector != null;
    this.bBsDetailsPresenterMembersInjector = bBsDetailsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BBsDetailsPresenter get() {
    // No caching: each call asks the provider for App again and returns a fresh presenter.
    return MembersInjectors.injectMembers(
        bBsDetailsPresenterMembersInjector, new BBsDetailsPresenter(appProvider.get()));
  }

  public static Factory<BBsDetailsPresenter> create(
      MembersInjector<BBsDetailsPresenter> bBsDetailsPresenterMembersInjector,
      Provider<App> appProvider) {
    return new BBsDetailsPresenter_Factory(bBsDetailsPresenterMembersInjector, appProvider);
  }
}
