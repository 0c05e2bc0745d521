/*
 * Creates ConfirorderPresenter instances for injection. get builds a new presenter from the App
 * the provider supplies, then runs the members injector over it before returning it.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConfirorderPresenter_Factory implements Factory<ConfirorderPresenter> {
    /**
     * Injects the presenter's fields after it has been constructed.
     */
    private final MembersInjector<ConfirorderPresenter> confirorderPresenterMembersInjector;

    /**
     * get calls this provider each time, so each new presenter receives whatever App the provider
     * returns at that moment.
     */
    private final Provider<App> appProvider;

    public ConfirorderPresenter_Factory(
            MembersInjector<ConfirorderPresenter> confirorderPresenterMembersInjector,
            Provider<App> appProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null is stored and
        // fails later, when get uses it.
        assert confirorderPresenterMembersInjector != null;
        this.confirorderPresenterMembersInjector = confirorderPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public ConfirorderPresenter get() {
        return MembersInjectors.injectMembers(
                confirorderPresenterMembersInjector, new ConfirorderPresenter(appProvider.get()));
    }

    /**
     * Static shorthand that just calls the constructor with the same two arguments.
     */
    public static Factory<ConfirorderPresenter> create(
            MembersInjector<ConfirorderPresenter> confirorderPresenterMembersInjector,
            Provider<App> appProvider) {
        return new ConfirorderPresenter_Factory(confirorderPresenterMembersInjector, appProvider);
    }
}
