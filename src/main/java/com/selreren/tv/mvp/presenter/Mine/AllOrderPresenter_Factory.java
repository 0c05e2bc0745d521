/*
 * Creates AllOrderPresenter objects for Dagger: get() constructs one with the App from appProvider
 * and then runs the members injector on it before returning it. No instance is kept between calls,
 * so two get() calls give two separate presenters.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AllOrderPresenter_Factory implements Factory<AllOrderPresenter> {
  private final MembersInjector<AllOrderPresenter> allOrderPresenterMembersInjector;

  private final Provider<App> appProvider;

  public AllOrderPresenter_Factory(
      MembersInjector<AllOrderPresenter> allOrderPresenterMembersInjector,
      Provider<App> appProvider) {
    // With assertions disabled these checks are skipped and a null is stored as is.
    assert allOrderPresenterMembersInjector != null;
    this.allOrderPresenterMembersInjector = allOrderPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AllOrderPresenter get() {
    // The constructor runs first and member injection second, so injected fields are not yet set
    // while the constructor executes.
    return MembersInjectors.injectMembers(
        allOrderPresenterMembersInjector, new AllOrderPresenter(appProvider.get()));
  }

  public static Factory<AllOrderPresenter> create(
      MembersInjector<AllOrderPresenter> allOrderPresenterMembersInjector,
      Provider<App> appProvider) {
    return new AllOrderPresenter_Factory(allOrderPresenterMembersInjector, appProvider);
  }
}
