/*
 * Builds DsTeachingBenefitsPresenter objects for Dagger, using the @Inject constructor with the
 * App from appProvider and then the members injector. Every get() returns a new presenter, since
 * nothing is cached, and create simply wraps its two arguments in a new factory.
 */
package com.selreren.tv.mvp.presenter.Mine;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DsTeachingBenefitsPresenter_Factory implements Factory<DsTeachingBenefitsPresenter> {
  private final MembersInjector<DsTeachingBenefitsPresenter> dsTeachingBenefitsPresenterMembersInjector;

  private final Provider<App> appProvider;

  public DsTeachingBenefitsPresenter_Factory(
      MembersInjector<DsTeachingBenefitsPresenter> dsTeachingBenefitsPresenterMembersInjector,
      Provider<App> appProvider) {
    // Skipped unless assertions are enabled, so a null dependency may only show up later in get().
    assert dsTeachingBenefitsPresenterMembersInjector != null;
    this.dsTeachingBenefitsPresenterMembersInjector = dsTeachingBenefitsPresenterMembersInjector;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public DsTeachingBenefitsPresenter get() {
    // Construction happens before member injection, so injected members are not yet set while the
    // constructor runs; appProvider is asked again on each call.
    return MembersInjectors.injectMembers(
        dsTeachingBenefitsPresenterMembersInjector, new DsTeachingBenefitsPresenter(appProvider.get()));
  }

  public static Factory<DsTeachingBenefitsPresenter> create(
      MembersInjector<DsTeachingBenefitsPresenter> dsTeachingBenefitsPresenterMembersInjector,
      Provider<App> appProvider) {
    return new DsTeachingBenefitsPresenter_Factory(dsTeachingBenefitsPresenterMembersInjector, appProvider);
  }
}
