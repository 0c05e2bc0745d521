/*
 * Dagger Factory over CateroyModule. The create method wraps a module, and each get call runs
 * provideCateroyPresenter again, so this class keeps no instance itself.
 */
package com.selreren.tv.di.module;

import com.selreren.tv.mvp.presenter.CategoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CateroyModule_ProvideCateroyPresenterFactory implements Factory<CategoryPresenter> {
    private final CateroyModule module;

    public CateroyModule_ProvideCateroyPresenterFactory(CateroyModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public CategoryPresenter get() {
        // A null from the module fails here as a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCateroyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CategoryPresenter> create(CateroyModule module) {
        return new CateroyModule_ProvideCateroyPresenterFactory(module);
    }
}
