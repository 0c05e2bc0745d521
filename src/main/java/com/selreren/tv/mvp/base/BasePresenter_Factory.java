/*
 * Dagger factory that builds a BasePresenter for any view type: get() asks the App provider for
 * the application, passes it to the constructor, then runs the members injector on the new
 * presenter before returning it, so each get() yields a fresh, injected instance.
 */
package com.selreren.tv.mvp.base;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BasePresenter_Factory<V extends BaseView> implements Factory<BasePresenter<V>> {
  private final MembersInjector<BasePresenter<V>> basePresenterMembersInjector;

  private final Provider<App> appProvider;

  public BasePresenter_Factory(
      MembersInjector<BasePresenter<V>> basePresenterMembersInjector, Provider<App> appProvider) {
    // These checks run only when JVM assertions are enabled.
    assert basePresenterMembersInjector != null;
    this.basePresenterMembersInjector = basePresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BasePresenter<V> get() {
    return MembersInjectors.injectMembers(
        basePresenterMembersInjector, new BasePresenter<V>(appProvider.get()));
  }

  public static <V extends BaseView> Factory<BasePresenter<V>> create(
      MembersInjector<BasePresenter<V>> basePresenterMembersInjector, Provider<App> appProvider) {
    return new BasePresenter_Factory<V>(basePresenterMembersInjector, appProvider);
  }
}
