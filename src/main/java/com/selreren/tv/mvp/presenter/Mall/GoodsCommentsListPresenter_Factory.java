/*
 * Creates GoodsCommentsListPresenter instances for injection. get constructs a fresh presenter
 * from the App supplied by appProvider, then runs the members injector over it and returns it.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodsCommentsListPresenter_Factory implements Factory<GoodsCommentsListPresenter> {
    /**
     * Applies field injection to each presenter after construction.
     */
    private final MembersInjector<GoodsCommentsListPresenter>
            goodsCommentsListPresenterMembersInjector;

    /**
     * Asked for an App on every get call, not once up front.
     */
    private final Provider<App> appProvider;

    public GoodsCommentsListPresenter_Factory(
            MembersInjector<GoodsCommentsListPresenter> goodsCommentsListPresenterMembersInjector,
            Provider<App> appProvider) {
        // These asserts are active only when Java assertions are enabled. Otherwise a null
        // argument is stored silently and surfaces later, in get.
        assert goodsCommentsListPresenterMembersInjector != null;
        this.goodsCommentsListPresenterMembersInjector = goodsCommentsListPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public GoodsCommentsListPresenter get() {
        // Constructing with the App comes first and member injection second, so injected fields
        // are not available inside the constructor.
        return MembersInjectors.injectMembers(
                goodsCommentsListPresenterMembersInjector,
                new GoodsCommentsListPresenter(appProvider.get()));
    }

    /**
     * Static helper equivalent to calling the constructor directly.
     */
    public static Factory<GoodsCommentsListPresenter> create(
            MembersInjector<GoodsCommentsListPresenter> goodsCommentsListPresenterMembersInjector,
            Provider<App> appProvider) {
        return new GoodsCommentsListPresenter_Factory(
                goodsCommentsListPresenterMembersInjector, appProvider);
    }
}
