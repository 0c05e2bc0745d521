/*
 * Supplies AddorEditorAddressPresenter objects to Dagger by pairing constructor injection with
 * member injection. The two dependencies are fixed at construction; each get() then asks
 * appProvider for the App, builds a fresh presenter with it and passes that presenter through the
 * members injector, whose return value is handed back.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddorEditorAddressPresenter_Factory implements Factory<AddorEditorAddressPresenter> {
  private final MembersInjector<AddorEditorAddressPresenter> addorEditorAddressPresenterMembersInjector;

  private final Provider<App> appProvider;

  public AddorEditorAddressPresenter_Factory(
      MembersInjector<AddorEditorAddressPresenter> addorEditorAddressPresenterMembersInjector,
      Provider<App> appProvider) {
    // Null checks hold only with assertions enabled, so a null dependency can otherwise go
    // unnoticed until get() is called.
    assert addorEditorAddressPresenterMembersInjector != null;
    this.addorEditorAddressPresenterMembersInjector = addorEditorAddressPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AddorEditorAddressPresenter get() {
    // appProvider.get() runs on every call, so whether presenters share one App depends on that
    // provider's scoping, not on this factory.
    return MembersInjectors.injectMembers(
        addorEditorAddressPresenterMembersInjector, new AddorEditorAddressPresenter(appProvider.get()));
  }

  public static Factory<AddorEditorAddressPresenter> create(
      MembersInjector<AddorEditorAddressPresenter> addorEditorAddressPresenterMembersInjector,
      Provider<App> appProvider) {
    return new AddorEditorAddressPresenter_Factory(addorEditorAddressPresenterMembersInjector, appProvider);
  }
}
