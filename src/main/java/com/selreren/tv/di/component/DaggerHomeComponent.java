/*
 * Implements HomeComponent. A Builder collects the two presenter modules and the AppComponent and
 * refuses to build until all three are set. The constructor then wraps each module's presenter
 * factory in a DoubleCheck provider. The getters hand out one CategoryPresenter and one
 * LiveListPresenter per component instance, while both inject methods leave the fragments
 * untouched.
 */
package com.selreren.tv.di.component;

import com.selreren.tv.di.module.CateroyModule;
import com.selreren.tv.di.module.CateroyModule_ProvideCateroyPresenterFactory;
import com.selreren.tv.di.module.LiveListModule;
import com.selreren.tv.di.module.LiveListModule_ProvideLiveListPresenterFactory;
import com.selreren.tv.mvp.fragment.Home.HomeFragment;
import com.selreren.tv.mvp.fragment.LiveListFragment;
import com.selreren.tv.mvp.presenter.CategoryPresenter;
import com.selreren.tv.mvp.presenter.LiveListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<CategoryPresenter> provideCateroyPresenterProvider;

  private Provider<LiveListPresenter> provideLiveListPresenterProvider;

  private DaggerHomeComponent(Builder builder) {
    // Checked only when assertions are enabled. build() is the sole caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter created and returns that same object on every later
    // get(), using locking, which gives one instance per component.
    this.provideCateroyPresenterProvider = DoubleCheck.provider(CateroyModule_ProvideCateroyPresenterFactory.create(builder.cateroyModule));

    this.provideLiveListPresenterProvider = DoubleCheck.provider(LiveListModule_ProvideLiveListPresenterFactory.create(builder.liveListModule));
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // No-op injector: no fragment fields are set, so presenters reach the fragment only through
    // the getters.
    MembersInjectors.<HomeFragment>noOp().injectMembers(homeFragment);
  }

  @Override
  public void inject(LiveListFragment liveListFragment) {
    MembersInjectors.<LiveListFragment>noOp().injectMembers(liveListFragment);
  }

  @Override
  public CategoryPresenter getCateroyPresenter() {
    return provideCateroyPresenterProvider.get();
  }

  @Override
  public LiveListPresenter getLiveListPresenter() {
    return provideLiveListPresenterProvider.get();
  }

  public static final class Builder {
    private CateroyModule cateroyModule;
    private LiveListModule liveListModule;
    private AppComponent appComponent;
    private Builder() {
    }
    public HomeComponent build() {
      // Each missing dependency fails fast with that class name in the message. For example,
      // build() without liveListModule(...) throws IllegalStateException naming LiveListModule.
      if (cateroyModule == null) {
       throw new IllegalStateException(CateroyModule.class.getCanonicalName() + " must be set");
      }
      if (liveListModule == null) {
       throw new IllegalStateException(LiveListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
       throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }
    public Builder cateroyModule(CateroyModule cateroyModule) {
      // checkNotNull throws NullPointerException on null, so a module cannot be cleared by passing
      // null.
      this.cateroyModule = Preconditions.checkNotNull(cateroyModule);
      return this;
    }
    public Builder liveListModule(LiveListModule liveListModule) {
      this.liveListModule = Preconditions.checkNotNull(liveListModule);
      return this;
    }
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
