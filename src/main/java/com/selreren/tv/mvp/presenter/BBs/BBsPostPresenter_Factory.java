/*
 * Dagger-style factory that supplies BBsPostPresenter instances, which it builds through a
 * constructor taking App. Each get() fetches App from the provider, constructs the presenter and
 * then applies the members injector. The null checks are asserts, so they do nothing unless
 * assertions are enabled.
 */
package com.selreren.tv.mvp.presenter.BBs;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BBsPostPresenter_Factory implements Factory<BBsPostPresenter> {
  private final MembersInjector<BBsPostPresenter> bBsPostPresenterMembersInjector;

  private final Provider<App> appProvider;

  public BBsPostPresenter_Factory(
      MembersInjector<BBsPostPresenter> bBsPostPresenterMembersInjector,
      Provider<App> appProvider) {
    // Only effective with assertions on; otherwise a null is kept and fails later in get().
    assert bBsPostPresenterMembersInjector != null;
    this.bBsPostPresenterMembersInjector = bBsPostPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BBsPostPresenter get() {
    // There is no scoping here, so each get() produces a separate presenter.
    return MembersInjectors.injectMembers(
        bBsPostPresenterMembersInjector, new BBsPostPresenter(appProvider.get()));
  }

  public static Factory<BBsPostPresenter> create(
      MembersInjector<BBsPostPresenter> bBsPostPresenterMembersInjector,
      Provider<App> appProvider) {
    return new BBsPostPresenter_Factory(bBsPostPresenterMembersInjector, appProvider);
  }
}
