/*
 * Creates GoodsClassificationPresenter instances for injection. Each call to get constructs a
 * fresh presenter with the App from appProvider and passes it through the members injector before
 * returning it.
 */
package com.selreren.tv.mvp.presenter.Mall;

import com.selreren.tv.App;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoodsClassificationPresenter_Factory
        implements Factory<GoodsClassificationPresenter> {
    /**
     * Fills the presenter's injectable fields once the constructor has run.
     */
    private final MembersInjector<GoodsClassificationPresenter>
    goodsClassificationPresenterMembersInjector;

    /**
     * get queries this provider each time, so it is not asked for the App when the factory is
     * built.
     */
    private final Provider<App> appProvider;

    public GoodsClassificationPresenter_Factory(
            MembersInjector<GoodsClassificationPresenter>
                    goodsClassificationPresenterMembersInjector,
            Provider<App> appProvider) {
        // These checks happen only with Java assertions enabled. Without them a null argument is
        // kept and fails later, inside get.
        assert goodsClassificationPresenterMembersInjector != null;
        this.goodsClassificationPresenterMembersInjector =
                goodsClassificationPresenterMembersInjector;
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    @Override
    public GoodsClassificationPresenter get() {
        // The presenter is built first and only then has its members injected, so injected fields
        // are not yet set while its constructor runs.
        return MembersInjectors.injectMembers(
                goodsClassificationPresenterMembersInjector,
                new GoodsClassificationPresenter(appProvider.get()));
    }

    /**
     * Static entry point that builds the factory from the same two arguments as the constructor.
     */
    public static Factory<GoodsClassificationPresenter> create(
            MembersInjector<GoodsClassificationPresenter>
                    goodsClassificationPresenterMembersInjector,
            Provider<App> appProvider) {
        return new GoodsClassificationPresenter_Factory(
                goodsClassificationPresenterMembersInjector, appProvider);
    }
}
