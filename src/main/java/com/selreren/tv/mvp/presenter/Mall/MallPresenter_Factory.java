/*
 * Builds MallPresenter instances for Dagger. Each get() creates a new presenter from the App
 * provider and runs member injection on it before returning it.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MallPresenter_Factory implements Factory<MallPresenter> {
  private final MembersInjector<MallPresenter> mallPresenterMembersInjector;

  private final Provider<App> appProvider;

  public MallPresenter_Factory(
      MembersInjector<MallPresenter> mallPresenterMembersInjector, Provider<App> appProvider) {
    // The null checks only run when Java assertions are enabled; otherwise a null is first noticed
    // in get().
    assert mallPresenterMembersInjector != null;
    this.mallPresenterMembersInjector = mallPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public MallPresenter get() {
    // The presenter is constructed before member injection, so injected members are unset inside
    // its constructor.
    return MembersInjectors.injectMembers(
        mallPresenterMembersInjector, new MallPresenter(appProvider.get()));
  }

  public static Factory<MallPresenter> create(
      MembersInjector<MallPresenter> mallPresenterMembersInjector, Provider<App> appProvider) {
    return new MallPresenter_Factory(mallPresenterMembersInjector, appProvider);
  }
}
