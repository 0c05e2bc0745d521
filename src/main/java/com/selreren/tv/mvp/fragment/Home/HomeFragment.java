/*
 * Gets its presenter from a Dagger component built over the app, then loads the banner and swaps
 * in a new list child, both on start and on each pull. initUI turns the spinner on. Only
 * hideSwitch and onError turn it off, and onGetBanner leaves it running. Banner pages and banner
 * clicks both read bannerBeanList by position, so the pages must be built from that list.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selreren.tv.R;
import com.selreren.tv.bean.BannerBean;
import com.selreren.tv.di.component.DaggerHomeComponent;
import com.selreren.tv.di.component.HomeComponent;
import com.selreren.tv.di.module.CateroyModule;
import com.selreren.tv.di.module.LiveListModule;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.CategoryPresenter;
import com.selreren.tv.mvp.view.ICategoryView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: a banner, the tutor services (指点, 现场, 小程序) and, below, the live rooms and
 * videos of HomeVideoListFragment. Pulling down reloads the banner and the lists; the child calls
 * hideSwitch() when its lists have come back.
 */
public class HomeFragment extends BaseFragment<ICategoryView, CategoryPresenter> implements ICategoryView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.convenientBanner)
    ConvenientBanner<BannerBean> convenientBanner;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Filled in onGetBanner and indexed by the banner's click position, so it must hold the same
     * items the pages were built from.
     */
    private List<BannerBean> bannerBeanList = new ArrayList<>();

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home;
    }

    @NonNull
    @Override
    public CategoryPresenter createPresenter() {
        // The presenter is taken from the component, not built directly, and inject(this) is run
        // on the fragment before it is returned.
        HomeComponent homeComponent = DaggerHomeComponent.builder()
                .cateroyModule(new CateroyModule(getApp()))
                .liveListModule(new LiveListModule(getApp()))
                .appComponent(getApp().getAppComponent())
                .build();
        homeComponent.inject(this);
        return homeComponent.getCateroyPresenter();
    }

    @Override
    public void initUI() {
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText(R.string.home_title);
        ivRight.setImageResource(R.drawable.sousuo);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerBeanList, which onGetBanner fills before setPages is
                // called.
                clickBannerItem(bannerBeanList.get(position));
            }
        });
        refresh.setColorSchemeResources(R.color.progress_color);
        // The list below scrolls inside the child's own NestedScrollView, so a pull only refreshes
        // when that view is at its top.
        refresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                Fragment list = getChildFragmentManager().findFragmentById(R.id.home_content);
                // True while the list can still scroll upward, which holds off the pull. With no
                // child fragment or view, this returns false and any pull starts a refresh.
                return list != null && list.getView() != null && list.getView().canScrollVertically(-1);
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }
        });
        // setRefreshing(true) shows the spinner but does not call the refresh listener, so loadAll
        // is called directly.
        refresh.setRefreshing(true);
        loadAll();
    }

    @Override
    public void initData() {
    }

    /**
     * Banner (and the customer-service names it stores), then a fresh list fragment, which loads
     * the live rooms and the first page of videos.
     */
    private void loadAll() {
        getPresenter().getBanner(context);
        // A new instance takes the place of the old one each time, and that is how the lists get
        // reloaded.
        replaceChildFragment(R.id.home_content, HomeVideoListFragment.newInstance(""));
    }

    /**
     * Stops the pull-to-refresh spinner.
     */
    public void hideSwitch() {
        if (refresh != null) {
            refresh.setRefreshing(false);
        }
    }

    @OnClick({R.id.ivRight, R.id.tv_zhidian, R.id.tv_xianchang, R.id.tv_small_program})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // Each case opens a screen by its numeric key through getFragmentIntent.
                startActivity(getFragmentIntent(7));
                break;
            case R.id.tv_zhidian:
                startActivity(getFragmentIntent(38));
                break;
            case R.id.tv_xianchang:
                // Any type but "1" lists the tutors' scenes; "1" would be the user's own.
                startActivity(getFragmentIntent(101).putExtra("type", "2"));
                break;
            case R.id.tv_small_program:
                startActivity(getFragmentIntent(150));
                break;
        }
    }

    @Override
    public void onGetBanner(List<BannerBean> list) {
        // A response that comes back after the view is unbound is dropped.
        if (convenientBanner == null) return;
        // bannerBeanList goes through the base-class helper before setPages, so the pages and
        // clicks use that list and not the incoming one.
        toSetList(bannerBeanList, list, false);
        convenientBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder() {
                return new ImageHolder();
            }
        }, bannerBeanList).setPageIndicator(new int[]{R.drawable.icon_dot_nor, R.drawable.icon_dot_pre})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The check stops a reload from restarting the page timer. Pages turn every 4000 ms.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    /**
     * b_type "2" opens url as a web page, "3" the home page of the user in jump, "4" the goods in
     * jump; "1" does nothing.
     */
    private void clickBannerItem(BannerBean banner) {
        // A null type returns early, since a switch on a null String would throw.
        if (banner == null || banner.getB_type() == null) return;
        switch (banner.getB_type()) {
            case "2":
                startWeb(banner.getTitle(), banner.getUrl(), "2");
                break;
            case "3":
                startOtherHome(banner.getJump());
                break;
            case "4":
                startGoodsDetails(banner.getJump());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The auto-turn timer is stopped before the view goes.
        convenientBanner.stopTurning();
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed load stops the spinner here because the child never calls hideSwitch for it.
        hideSwitch();
        showError(e);
    }

    private class ImageHolder implements Holder<BannerBean> {
        /**
         * One ImageView per holder, created in createView before UpdateUI loads into it.
         */
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // The placeholder and the error image are the same drawable. DiskCacheStrategy.SOURCE
            // caches the downloaded source image.
            Glide.with(context).load(data.getB_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }
}
