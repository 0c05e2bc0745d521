/*
 * Builds ShoppigCartPresenter instances for Dagger: each get() takes the App from appProvider,
 * calls the constructor with it, then lets the members injector fill any injected members before
 * returning the instance. Nothing is cached, so every get() yields a new presenter, and create
 * only wraps the two dependencies.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppigCartPresenter_Factory implements Factory<ShoppigCartPresenter> {
  private final MembersInjector<ShoppigCartPresenter> shoppigCartPresenterMembersInjector;

  private final Provider<App> appProvider;

  public ShoppigCartPresenter_Factory(
      MembersInjector<ShoppigCartPresenter> shoppigCartPresenterMembersInjector,
      Provider<App> appProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert shoppigCartPresenterMembersInjector != null;
    this.shoppigCartPresenterMembersInjector = shoppigCartPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ShoppigCartPresenter get() {
    return MembersInjectors.injectMembers(
        shoppigCartPresenterMembersInjector, new ShoppigCartPresenter(appProvider.get()));
  }

  public static Factory<ShoppigCartPresenter> create(
      MembersInjector<ShoppigCartPresenter> shoppigCartPresenterMembersInjector,
      Provider<App> appProvider) {
    return new ShoppigCartPresenter_Factory(shoppigCartPresenterMembersInjector, appProvider);
  }
}
