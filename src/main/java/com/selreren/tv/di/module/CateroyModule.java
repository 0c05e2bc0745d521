/*
 * Dagger module that keeps the App passed to its constructor and builds a CategoryPresenter from
 * it for components marked FragmentScope.
 */
package com.selreren.tv.di.module;

import com.selreren.tv.App;
import com.selreren.tv.di.scope.FragmentScope;
import com.selreren.tv.mvp.presenter.CategoryPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class CateroyModule {
    private App app;

    public CateroyModule(App app) {
        this.app = app;
    }

    @Provides
    @FragmentScope
    public CategoryPresenter provideCateroyPresenter() {
        return new CategoryPresenter(app);
    }
}
