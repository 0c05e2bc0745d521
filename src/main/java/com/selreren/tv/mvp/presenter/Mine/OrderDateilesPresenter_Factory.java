/*
 * Builds OrderDateilesPresenter objects for Dagger. get() passes the App from the provider to the
 * @Inject constructor and applies the members injector to the new presenter before returning it.
 * create is a static shortcut to the constructor, and a new presenter is made on every get() call.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDateilesPresenter_Factory implements Factory<OrderDateilesPresenter> {
  private final MembersInjector<OrderDateilesPresenter> orderDateilesPresenterMembersInjector;

  private final Provider<App> appProvider;

  public OrderDateilesPresenter_Factory(
      MembersInjector<OrderDateilesPresenter> orderDateilesPresenterMembersInjector,
      Provider<App> appProvider) {
    // These asserts check arguments only when assertions are enabled in the JVM; otherwise nulls
    // are stored unchecked.
    assert orderDateilesPresenterMembersInjector != null;
    this.orderDateilesPresenterMembersInjector = orderDateilesPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public OrderDateilesPresenter get() {
    return MembersInjectors.injectMembers(
        orderDateilesPresenterMembersInjector, new OrderDateilesPresenter(appProvider.get()));
  }

  public static Factory<OrderDateilesPresenter> create(
      MembersInjector<OrderDateilesPresenter> orderDateilesPresenterMembersInjector,
      Provider<App> appProvider) {
    return new OrderDateilesPresenter_Factory(orderDateilesPresenterMembersInjector, appProvider);
  }
}
