/*
 * Dagger-style factory that makes CategoryPresenter instances. get() constructs a new presenter
 * from the App given by appProvider, then runs the members injector on it before returning. The
 * constructor asserts check the arguments only when assertions are enabled, and create is the
 * static way to build the factory.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private final MembersInjector<CategoryPresenter> categoryPresenterMembersInjector;

  private final Provider<App> appProvider;

  public CategoryPresenter_Factory(
      MembersInjector<CategoryPresenter> categoryPresenterMembersInjector,
      Provider<App> appProvider) {
    // With assertions off, a null injector or provider is accepted here and fails only on the
    // first get().
    assert categoryPresenterMembersInjector != null;
    this.categoryPresenterMembersInjector = categoryPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public CategoryPresenter get() {
    // A fresh presenter per call; the two requests it starts do not share state with earlier
    // instances.
    return MembersInjectors.injectMembers(
        categoryPresenterMembersInjector, new CategoryPresenter(appProvider.get()));
  }

  public static Factory<CategoryPresenter> create(
      MembersInjector<CategoryPresenter> categoryPresenterMembersInjector,
      Provider<App> appProvider) {
    return new CategoryPresenter_Factory(categoryPresenterMembersInjector, appProvider);
  }
}
