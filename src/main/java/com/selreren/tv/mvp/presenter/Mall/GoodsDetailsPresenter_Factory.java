/*
 * Builds GoodsDetailsPresenter instances for Dagger. Each get() creates a new presenter from the
 * provided App, runs the members injector on it, and returns it, so no instance is shared between
 * calls.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodsDetailsPresenter_Factory implements Factory<GoodsDetailsPresenter> {
  private final MembersInjector<GoodsDetailsPresenter> goodsDetailsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public GoodsDetailsPresenter_Factory(
      MembersInjector<GoodsDetailsPresenter> goodsDetailsPresenterMembersInjector,
      Provider<App> appProvider) {
    // These asserts reject null dependencies only when Java assertions are enabled. Otherwise a
    // null provider only fails later, inside get().
    assert goodsDetailsPresenterMembersInjector != null;
    this.goodsDetailsPresenterMembersInjector = goodsDetailsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public GoodsDetailsPresenter get() {
    // Construction comes first and member injection second, so injected members are not yet set
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        goodsDetailsPresenterMembersInjector, new GoodsDetailsPresenter(appProvider.get()));
  }

  /**
   * A static entry point that does nothing beyond calling the constructor.
   */
  public static Factory<GoodsDetailsPresenter> create(
      MembersInjector<GoodsDetailsPresenter> goodsDetailsPresenterMembersInjector,
      Provider<App> appProvider) {
    return new GoodsDetailsPresenter_Factory(goodsDetailsPresenterMembersInjector, appProvider);
  }
}
