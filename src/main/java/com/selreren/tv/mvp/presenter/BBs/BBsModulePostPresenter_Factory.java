/*
 * Dagger-style factory for BBsModulePostPresenter. Each get() call constructs a new presenter from
 * the App supplied by appProvider and then runs it through the members injector. The asserts
 * reject null arguments only when assertions are enabled. Callers use the static create method to
 * obtain a factory instance.
 */
package com.selreren.tv.mvp.presenter.BBs;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BBsModulePostPresenter_Factory implements Factory<BBsModulePostPresenter> {
  private final MembersInjector<BBsModulePostPresenter> bBsModulePostPresenterMembersInjector;

  private final Provider<App> appProvider;

  public BBsModulePostPresenter_Factory(
      MembersInjector<BBsModulePostPresenter> bBsModulePostPresenterMembersInjector,
      Provider<App> appProvider) {
    // With assertions disabled, null passes here and surfaces only when get() dereferences the
    // field.
    assert bBsModulePostPresenterMembersInjector != null;
    this.bBsModulePostPresenterMembersInjector = bBsModulePostPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BBsModulePostPresenter get() {
    // Returns a new instance each time; nothing is reused between calls.
    return MembersInjectors.injectMembers(
        bBsModulePostPresenterMembersInjector, new BBsModulePostPresenter(appProvider.get()));
  }

  public static Factory<BBsModulePostPresenter> create(
      MembersInjector<BBsModulePostPresenter> bBsModulePostPresenterMembersInjector,
      Provider<App> appProvider) {
    return new BBsModulePostPresenter_Factory(bBsModulePostPresenterMembersInjector, appProvider);
  }
}
