/*
 * Lists the fans of the user whose id is passed to newInstance. OtherFansPresenter fetches them,
 * and every request also carries the signed-in user's id and token. All requests go through load,
 * which records the page asked for and sets loading. onGetOtherFansList and onError clear loading
 * again, so the footer starts no new request while one is pending. The page count in each reply
 * bounds how far the footer goes. A page-1 reply replaces the rows and later pages append.
 */
package com.selreren.tv.mvp.fragment.Other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selreren.tv.R;
import com.selreren.tv.bean.OtherFansBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.OtherFansAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.OtherFansPresenter;
import com.selreren.tv.mvp.view.Mine.IOtherFansView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.ArrayList;

/**
 * Another user's fans, a page at a time (pull to refresh, the footer loads the next page while
 * there is one). Shown on its own (key 131) or as a child of that user's home page, which has its
 * own header, so the title bar is hidden there.
 */
public class OtherFansFragment extends BaseFragment<IOtherFansView, OtherFansPresenter> implements IOtherFansView {

    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Both this list and the follow list use the same layout.
     */
    @BindView(R.id.other_list)
    EasyRecyclerView easyRecyclerView;

    private OtherFansAdapter adapter;
    private View loadMore;
    private UserBean userBean;
    /**
     * The user whose fans are listed. It is set in newInstance and read again from the arguments
     * in initData, because arguments survive the fragment being recreated and fields do not.
     */
    private String user_id;
    /**
     * The page last passed to load. The reply handler clears the rows only when this is 1.
     */
    private int page = 1;
    /**
     * The total page count from the latest reply. It is 1 until then, so the footer requests
     * nothing before the first page arrives.
     */
    private int maxPage = 1;
    /**
     * True from load until a reply or an error. It keeps the footer from requesting while a page
     * is pending.
     */
    private boolean loading;

    public static OtherFansFragment newInstance(String user_id) {
        Bundle args = new Bundle();
        OtherFansFragment fragment = new OtherFansFragment();
        fragment.user_id = user_id;
        args.putString("user_id", user_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_other_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("粉丝");
        // A parent fragment means this list is nested in a home page that has its own header.
        if (getParentFragment() != null) {
            topToolbar.setVisibility(View.GONE);
        }
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        adapter = new OtherFansAdapter(context, new ArrayList<OtherFansBean.ListBean>());
        easyRecyclerView.setAdapterWithProgress(adapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the reply replace the rows rather than append.
                load(1);
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Without this check, the footer showing again before the reply would request
                // further pages ahead of the pending one.
                if (loading) {
                    return;
                }
                // For example, at page 2 with maxPage 3 this loads page 3. At page 3 the footer is
                // hidden instead.
                if (page < maxPage) {
                    loadMore.setVisibility(View.VISIBLE);
                    load(page + 1);
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    @Override
    public void initData() {
        // Read from the arguments because the field set in newInstance is lost if the fragment is
        // recreated.
        user_id = getArguments().getString("user_id");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        load(1);
    }

    private void load(int pageIndex) {
        // Stored before the request so the reply handler knows which page it answers.
        page = pageIndex;
        loading = true;
        getPresenter().getFansList(userBean.getUser_id(), userBean.getToken(), user_id, pageIndex);
    }

    @NonNull
    @Override
    public OtherFansPresenter createPresenter() {
        return new OtherFansPresenter(getApp());
    }

    @Override
    public void onGetOtherFansList(OtherFansBean bean) {
        loading = false;
        easyRecyclerView.setRefreshing(false);
        // Read on every reply, so a refresh also picks up a changed page count.
        maxPage = bean.getPage();
        if (page == 1) {
            adapter.clear();
        }
        if (bean.getList() != null) {
            adapter.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        loading = false;
        easyRecyclerView.setRefreshing(false);
        showError(e);
        // Rows already shown are kept when a later page fails. The error view appears only on an
        // empty list.
        if (adapter.getCount() == 0) {
            easyRecyclerView.showError();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        finish();
    }
}
