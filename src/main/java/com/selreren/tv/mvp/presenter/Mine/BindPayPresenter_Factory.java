/*
 * Builds BindPayPresenter objects for Dagger by calling its constructor with the App from
 * appProvider and then passing the new object through the members injector. Each get() makes a new
 * presenter; the static create is a plain alternative to the constructor.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BindPayPresenter_Factory implements Factory<BindPayPresenter> {
  private final MembersInjector<BindPayPresenter> bindPayPresenterMembersInjector;

  private final Provider<App> appProvider;

  public BindPayPresenter_Factory(
      MembersInjector<BindPayPresenter> bindPayPresenterMembersInjector,
      Provider<App> appProvider) {
    // Checked only when assertions are enabled; a null otherwise surfaces first when get()
    // dereferences it.
    assert bindPayPresenterMembersInjector != null;
    this.bindPayPresenterMembersInjector = bindPayPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public BindPayPresenter get() {
    // Member injection happens after construction, so anything the presenter needs from injected
    // members is usable only once get() returns.
    return MembersInjectors.injectMembers(
        bindPayPresenterMembersInjector, new BindPayPresenter(appProvider.get()));
  }

  public static Factory<BindPayPresenter> create(
      MembersInjector<BindPayPresenter> bindPayPresenterMembersInjector,
      Provider<App> appProvider) {
    return new BindPayPresenter_Factory(bindPayPresenterMembersInjector, appProvider);
  }
}
