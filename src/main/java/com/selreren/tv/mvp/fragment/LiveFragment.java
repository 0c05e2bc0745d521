/*
 * Reads title, slug and the tab flag from the arguments. initData asks LivePresenter for that
 * slug's list, on start and on every pull. onGetLiveList replaces the adapter's items and stops
 * the spinner, and onError stops it too and shows the error view.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.selreren.tv.R;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.mvp.adapter.LiveAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.LivePresenter;
import com.selreren.tv.mvp.view.ILiveView;
import com.selreren.tv.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The rooms on air of one category slug (all rooms when the slug is empty), two to a row. A tap
 * opens the room (key 1); pulling down reloads. As a tab (isTabLive) it shows no title bar.
 */
public class LiveFragment extends BaseFragment<ILiveView, LivePresenter> implements ILiveView {

    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private LiveAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; rows arrive through the adapter's addAll.
     */
    private List<LiveResultBean.ListBean> list = new ArrayList<>();

    public static LiveFragment newInstance(String title, String slug, boolean isTabLive) {
        Bundle args = new Bundle();
        args.putString("key_title", title);
        args.putString("key_slug", slug);
        args.putBoolean("key_is_tab_live", isTabLive);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initUI() {
        tvTitle.setText(getArguments().getString("key_title"));
        topToolbar.setVisibility(getArguments().getBoolean("key_is_tab_live") ? View.GONE : View.VISIBLE);
        adapter = new LiveAdapter(context, list);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped room's user id is passed as key_uid.
                startActivity(getFragmentIntent(1).putExtra("key_uid", adapter.getItem(position).getUser_id()));
            }
        });
        easyRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Gives 6 dp of space between cells, converted to pixels.
        easyRecyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
        // Shows a progress view until the first response fills or empties the list.
        easyRecyclerView.setAdapterWithProgress(adapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same request as the first load.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        getPresenter().getLiveList(getArguments().getString("key_slug"));
    }

    @Override
    public LivePresenter createPresenter() {
        return new LivePresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetLiveList(List<LiveResultBean.ListBean> rows) {
        // Every response stops the pull spinner, whether it has rows or not.
        easyRecyclerView.setRefreshing(false);
        // Clearing first makes each reload replace the rooms instead of appending to them.
        adapter.clear();
        // A null or empty list shows the empty view instead of a blank grid.
        if (rows == null || rows.isEmpty()) {
            easyRecyclerView.showEmpty();
        } else {
            adapter.addAll(rows);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failure also stops the spinner and swaps the grid for the error view.
        easyRecyclerView.setRefreshing(false);
        easyRecyclerView.showError();
        showError(e);
    }
}
