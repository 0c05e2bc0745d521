package com.selreren.tv.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.selreren.tv.App;
import com.selreren.tv.di.component.AppComponent;

import javax.inject.Inject;

/**
 * Base of every presenter: keeps the App, whose component hands out the APIService.
 */
public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

    private App app;

    @Inject
    public BasePresenter(App app) {
        this.app = app;
    }

    public AppComponent getAppComponent() {
        return app.getAppComponent();
    }
}
