/*
 * Mall home page: a pull-to-refresh page with an auto-turning banner, a horizontal row of
 * categories and a two-column goods grid. Each onResume, and each pull to refresh because it calls
 * onResume, turns on the spinner and asks the presenter for mall data. The presenter delivers
 * banner, goods and category lists through onGetBanner, onGetMallList and onGetModuleList, and
 * each replaces what its view shows. Taps open goods details, a category listing, a web page or
 * another user's home, depending on what was tapped. The search bar appears once the page is
 * scrolled.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.mvp.adapter.Mall.GoodsModuleAdapter;
import com.selreren.tv.mvp.adapter.Mall.MallGoodsAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.MallPresenter;
import com.selreren.tv.mvp.view.Mall.IMallView;
import com.selreren.tv.util.DensityUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页
 */
public class MallHomeFragment extends BaseFragment<IMallView, MallPresenter> implements IMallView {


    @BindView(R.id.convenientBanner)
    ConvenientBanner<MallHomeBean.BannerBean> convenientBanner;//轮播
    @BindView(R.id.goods_class)
    RecyclerView goodsClass;//商品分类
    @BindView(R.id.rv_mall_list)
    RecyclerView rvMallList;//商品列表
    private MallGoodsAdapter adapter;//商品列表适配器
    private GoodsModuleAdapter ModuleAdapter;//商品分类适配器
    /**
     * Shared by onGetBanner, which fills it, and the banner click listener, which indexes it by
     * page position.
     */
    private List<MallHomeBean.BannerBean> bannerBeanList;//轮播列表
    private List<MallHomeBean.GoodsBean> goodsBeanList;//商品列表
    private List<MallHomeBean.CategoryBean> categoryBeanList;//商品分类列表
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tabRelative)
    RelativeLayout tabRelative;
    @BindView(R.id.etKey)
    TextView etKey;

    public static MallHomeFragment newInstance() {
        Bundle args = new Bundle();
        MallHomeFragment fragment = new MallHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        showError(e);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initUI() {
        //初始化数据
        goodsBeanList = new ArrayList<>();
        bannerBeanList = new ArrayList<>();
        categoryBeanList = new ArrayList<>();
        //初始化商品列表数据
        adapter = new MallGoodsAdapter(context, goodsBeanList);
        rvMallList.setAdapter(adapter);
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));//设置间距
        rvMallList.addItemDecoration(spaceDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The span lookup is built for the same count of 2 as the grid manager, so the adapter and
        // the layout agree on the number of columns.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));//设置跨列
        rvMallList.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid moves with the enclosing NestedScrollView instead of
        // scrolling on its own.
        rvMallList.setNestedScrollingEnabled(false);
        //初始化商品一级分类数据
        ModuleAdapter = new GoodsModuleAdapter(context, categoryBeanList);
        goodsClass.setAdapter(ModuleAdapter);
        goodsClass.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        //点击轮播监听
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes bannerBeanList, the same list that onGetBanner passes to
                // setPages, so each page maps to its own banner.
                clickBannerItem(bannerBeanList.get(position));
            }
        });
        //商品列表点击监听
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsDetails(adapter.getItem(position).getGoods_id());
            }
        });
        //商品分类点击监听
        ModuleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsClassification(ModuleAdapter.getItem(position).getId());
            }
        });
        // 设置颜色主题
        refresh.setColorSchemeColors(ActivityCompat.getColor(context, R.color.colorPrimary));
        // The spinner scales in and travels from 0 to 200 px below the top.
        refresh.setProgressViewOffset(true, 0,200);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reuses onResume, which sets the spinner and reloads; only onGetMallList
                // turns the spinner off.
                onResume();
            }
        });
        // The search bar starts fully transparent; the scroll listener below toggles it.
        llSearch.setAlpha(0);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any offset above 0 shows the bar at full opacity and returning to the top hides
                // it again, with no gradual fade in between.
                if (scrollY>0){
                    llSearch.setAlpha(1);
                }else {
                    llSearch.setAlpha(0);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner stays on until the goods list arrives in onGetMallList.
        refresh.setRefreshing(true);
        getPresenter().getMallData();
    }

    @NonNull
    @Override
    public MallPresenter createPresenter() {
        return new MallPresenter(getApp());
    }

    /**
     * 广告位
     *
     * @param list
     */
    @Override
    public void onGetBanner(List<MallHomeBean.BannerBean> list) {
        // Returns early when the banner view is not bound, so a late response doesn't touch a
        // missing view.
        if (convenientBanner == null) return;
        // Cleared first so the list holds only this response's banners.
        bannerBeanList.clear();
        toSetList(bannerBeanList, list, false);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder<MallHomeBean.BannerBean> createHolder() {
                return new ImageHolder();
            }
        }, bannerBeanList).setPageIndicator(new int[]{R.drawable.icon_dot_nor, R.drawable.icon_dot_pre}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Starts rotating with a 4000 ms interval, but only when the banner is not already
        // turning, so a refresh leaves a running carousel alone.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
        convenientBanner.notifyDataSetChanged();
    }

    /**
     * 商品列表
     *
     * @param list
     */
    @Override
    public void onGetMallList(List<MallHomeBean.GoodsBean> list) {
        // The goods list is the response that ends the refresh started in onResume.
        refresh.setRefreshing(false);
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 商品分类
     *
     * @param list
     */
    @Override
    public void onGetModuleList(List<MallHomeBean.CategoryBean> list) {
        // Clear, add and notify, so each response replaces the category row.
        ModuleAdapter.clear();
        ModuleAdapter.addAll(list);
        ModuleAdapter.notifyDataSetChanged();
    }

    //轮播显示默认数据
    private class ImageHolder implements Holder<MallHomeBean.BannerBean> {
        /**
         * Set by createView and then drawn into by UpdateUI, so createView must run before
         * UpdateUI for the same holder.
         */
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, int position, MallHomeBean.BannerBean data) {
            // The banner image is loaded with live_default shown while loading and on failure, and
            // the source image is cached on disk.
            Glide.with(context).load(data.getB_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

    //轮播点击事件
    private void clickBannerItem(MallHomeBean.BannerBean banner) {
        // b_type is compared as a string: "2" opens a web page with the banner's title and url,
        // "3" opens another user's home, and "4" opens goods details, both using jump as the id.
        // "1" and any other value do nothing.
        if (banner == null) return;
        if (banner == null) {
            return;
        } else if (banner.getB_type().equals("1")) {//直播
        } else if (banner.getB_type().equals("2")) {//webview
            startWeb(banner.getTitle(), banner.getUrl(), "2");
        } else if (banner.getB_type().equals("3")) {//其他个人中心
            startOtherHome(banner.getJump());
        } else if (banner.getB_type().equals("4")) {//具体商品
            startGoodsDetails(banner.getJump());
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.etKey)
    public void onViewClicked() {
        // Opens the same goods search as the search field on the goods list screen.
        startSearchGoods();
    }
}
