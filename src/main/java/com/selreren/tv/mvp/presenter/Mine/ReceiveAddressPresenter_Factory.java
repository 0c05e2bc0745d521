/*
 * Builds ReceiveAddressPresenter objects for Dagger. get() passes the App from the provider to the
 * presenter's constructor and runs the members injector on the result before returning it, so each
 * call yields a new, fully injected presenter. create is a static shortcut to the constructor.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ReceiveAddressPresenter_Factory implements Factory<ReceiveAddressPresenter> {
  private final MembersInjector<ReceiveAddressPresenter> receiveAddressPresenterMembersInjector;

  private final Provider<App> appProvider;

  public ReceiveAddressPresenter_Factory(
      MembersInjector<ReceiveAddressPresenter> receiveAddressPresenterMembersInjector,
      Provider<App> appProvider) {
    // These checks run only when the JVM has assertions enabled; without them, null arguments are
    // stored and are not used until get().
    assert receiveAddressPresenterMembersInjector != null;
    this.receiveAddressPresenterMembersInjector = receiveAddressPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public ReceiveAddressPresenter get() {
    return MembersInjectors.injectMembers(
        receiveAddressPresenterMembersInjector, new ReceiveAddressPresenter(appProvider.get()));
  }

  public static Factory<ReceiveAddressPresenter> create(
      MembersInjector<ReceiveAddressPresenter> receiveAddressPresenterMembersInjector,
      Provider<App> appProvider) {
    return new ReceiveAddressPresenter_Factory(receiveAddressPresenterMembersInjector, appProvider);
  }
}
