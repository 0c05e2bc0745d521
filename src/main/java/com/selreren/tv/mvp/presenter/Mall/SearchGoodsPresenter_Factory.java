/*
 * Builds SearchGoodsPresenter instances for Dagger. Each get() makes a new presenter from the App
 * provider, runs the members injector on it, and returns it, so callers never share one.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchGoodsPresenter_Factory implements Factory<SearchGoodsPresenter> {
  private final MembersInjector<SearchGoodsPresenter> searchGoodsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public SearchGoodsPresenter_Factory(
      MembersInjector<SearchGoodsPresenter> searchGoodsPresenterMembersInjector,
      Provider<App> appProvider) {
    // The assert null checks are active only when assertions are enabled; otherwise a null
    // provider fails later, in get().
    assert searchGoodsPresenterMembersInjector != null;
    this.searchGoodsPresenterMembersInjector = searchGoodsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public SearchGoodsPresenter get() {
    // The constructor runs before member injection, so injected members are not available inside
    // it.
    return MembersInjectors.injectMembers(
        searchGoodsPresenterMembersInjector, new SearchGoodsPresenter(appProvider.get()));
  }

  /**
   * A static shortcut that simply wraps the constructor.
   */
  public static Factory<SearchGoodsPresenter> create(
      MembersInjector<SearchGoodsPresenter> searchGoodsPresenterMembersInjector,
      Provider<App> appProvider) {
    return new SearchGoodsPresenter_Factory(searchGoodsPresenterMembersInjector, appProvider);
  }
}
