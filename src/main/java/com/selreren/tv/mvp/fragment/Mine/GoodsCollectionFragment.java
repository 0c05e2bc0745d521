/*
 * Shows the signed-in user's collected goods in a two-column grid, loaded one page at a time from
 * GoodsCollectionPresenter. onStart reads the stored user and asks for page 1. Pull-to-refresh
 * also resets to page 1, and the load-more footer asks for the next page while page is below
 * maxPage. The presenter reports back through onGetPage, which stores the page count, and through
 * onGetGoodsCollectionList, which clears the adapter for page 1 and otherwise appends. These
 * callbacks share page, maxPage and userBean, and the refresh and load-more handlers expect
 * onStart to have loaded userBean first.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsCollectionBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.GoodsCollectionAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.GoodsCollectionPresenter;
import com.selreren.tv.mvp.view.Mine.IGoodsCollectionSceneView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 我的--收藏商品
 */

public class GoodsCollectionFragment extends BaseFragment<IGoodsCollectionSceneView, GoodsCollectionPresenter> implements IGoodsCollectionSceneView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.collection_rv)
    EasyRecyclerView collectionRv;
    View loadMore;

    private GoodsCollectionAdapter adapter;
    private List<GoodsCollectionBean.ListBean> listBeen;
    private UserBean userBean;
    /**
     * Page number of the current request, starting at 1. onStart and refresh reset it to 1, and
     * each load-more request raises it by one.
     */
    private int page = 1;
    /**
     * Page count from the last onGetPage call. While it keeps its default of 1 and page is 1,
     * load-more requests nothing.
     */
    private int maxPage = 1;

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetGoodsCollectionList(List<GoodsCollectionBean.ListBean> bean) {
        // A page-1 result comes from a fresh load or a refresh, so old items are dropped. Results
        // for later pages are appended to what is already shown.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(bean);
        adapter.notifyDataSetChanged();
        // The empty view appears only when no items remain after this update, for example when
        // page 1 comes back with an empty list.
        if (adapter.getCount() == 0) {
            collectionRv.showEmpty();
        }
    }

    @Override
    public void onGetPage(GoodsCollectionBean bean) {
        // This value is what onMoreShow compares page against when deciding whether another page
        // exists.
        maxPage = bean.getPage();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_collection;
    }

    @Override
    public void initUI() {
        tvTitle.setText("收藏");

        // The footer is inflated with no parent, and setMore below attaches it under the grid.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);

        listBeen = new ArrayList<>();
        adapter = new GoodsCollectionAdapter(getContext(), listBeen);
        collectionRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        collectionRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsDetails(adapter.getItem(position).getGoods_id());
            }
        });

        collectionRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPresenter().getGoodsCollect(userBean.getUser_id(), userBean.getToken(), page);
            }
        });


        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: with maxPage 3 and page 1, two footer shows request pages 2 and 3. At
                // page 3 the footer is hidden and no further request is sent.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // page is raised before the request, so the page check in
                    // onGetGoodsCollectionList sees a value above 1 and appends instead of
                    // clearing.
                    page++;
                    getPresenter().getGoodsCollect(userBean.getUser_id(), userBean.getToken(), page);
                } else {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();

        // The user is reloaded on every start, so requests carry the currently stored user id and
        // token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Returning to the fragment restarts at page 1, so the list is cleared when that response
        // arrives.
        page = 1;

        getPresenter().getGoodsCollect(userBean.getUser_id(), userBean.getToken(), page);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public GoodsCollectionPresenter createPresenter() {
        return new GoodsCollectionPresenter(getApp());
    }

    public static GoodsCollectionFragment newInstance() {
        Bundle args = new Bundle();
        GoodsCollectionFragment fragment = new GoodsCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        // The back arrow closes the screen through finish.
        finish();
    }
}
