/*
 * Dagger Factory over LiveListModule. The create method wraps a module, and every get call runs
 * provideLiveListPresenter again, so this class holds no presenter of its own.
 */
package com.selreren.tv.di.module;

import com.selreren.tv.mvp.presenter.LiveListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveListModule_ProvideLiveListPresenterFactory implements Factory<LiveListPresenter> {
    private final LiveListModule module;

    public LiveListModule_ProvideLiveListPresenterFactory(LiveListModule module) {
        // This check runs only with assertions enabled; otherwise a null module fails later, at
        // the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public LiveListPresenter get() {
        return Preconditions.checkNotNull(
                module.provideLiveListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LiveListPresenter> create(LiveListModule module) {
        return new LiveListModule_ProvideLiveListPresenterFactory(module);
    }
}
