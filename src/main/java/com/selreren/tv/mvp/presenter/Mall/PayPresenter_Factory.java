/*
 * Builds PayPresenter instances for Dagger. Each get() creates a new presenter with the App from
 * the provider and then injects its members before returning it.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PayPresenter_Factory implements Factory<PayPresenter> {
  private final MembersInjector<PayPresenter> payPresenterMembersInjector;

  private final Provider<App> appProvider;

  public PayPresenter_Factory(
      MembersInjector<PayPresenter> payPresenterMembersInjector, Provider<App> appProvider) {
    // These asserts only check for null when assertions are enabled at run time.
    assert payPresenterMembersInjector != null;
    this.payPresenterMembersInjector = payPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public PayPresenter get() {
    // Member injection runs after the constructor, so injected fields are empty while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        payPresenterMembersInjector, new PayPresenter(appProvider.get()));
  }

  public static Factory<PayPresenter> create(
      MembersInjector<PayPresenter> payPresenterMembersInjector, Provider<App> appProvider) {
    return new PayPresenter_Factory(payPresenterMembersInjector, appProvider);
  }
}
