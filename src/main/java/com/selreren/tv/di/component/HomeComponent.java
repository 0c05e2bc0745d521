/*
 * Declares a fragment-scoped Dagger component that depends on AppComponent and draws on
 * CateroyModule and LiveListModule. It exposes the two presenters as provision methods and offers
 * member injection for HomeFragment and LiveListFragment.
 */
package com.selreren.tv.di.component;

import com.selreren.tv.di.module.CateroyModule;
import com.selreren.tv.di.module.LiveListModule;
import com.selreren.tv.di.scope.FragmentScope;
import com.selreren.tv.mvp.fragment.Home.HomeFragment;
import com.selreren.tv.mvp.fragment.LiveListFragment;
import com.selreren.tv.mvp.presenter.CategoryPresenter;
import com.selreren.tv.mvp.presenter.LiveListPresenter;

import dagger.Component;

@FragmentScope
@Component(modules = {CateroyModule.class, LiveListModule.class}, dependencies = AppComponent.class)
public interface HomeComponent {

    //具体的Presenter
    CategoryPresenter getCateroyPresenter();

    LiveListPresenter getLiveListPresenter();

    //具体的注入方法
    void inject(HomeFragment fragment);

    void inject(LiveListFragment fragment);
}
