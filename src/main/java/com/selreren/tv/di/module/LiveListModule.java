/*
 * Dagger module that keeps the App given to its constructor and passes it to each
 * LiveListPresenter it builds, scoped to FragmentScope.
 */
package com.selreren.tv.di.module;

import com.selreren.tv.App;
import com.selreren.tv.di.scope.FragmentScope;
import com.selreren.tv.mvp.presenter.LiveListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LiveListModule {
    private App app;

    public LiveListModule(App app) {
        this.app = app;
    }

    @Provides
    @FragmentScope
    public LiveListPresenter provideLiveListPresenter() {
        return new LiveListPresenter(app);
    }
}
