/*
 * Lists the user's top-up records in an EasyRecyclerView, a page at a time. initData fills the
 * shared params map with the saved user and the page size. load records the page, raises the
 * loading flag and asks MyAccountHistoryPresenter for that page. onRechargeRecord or onError
 * lowers the flag again. A first page replaces the rows, later pages are appended, and the footer
 * asks for page + 1 only while page is below the count from the last answer.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selreren.tv.R;
import com.selreren.tv.bean.RechargeRecordBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.MyAccountHistoryAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.MyAccountHistoryPresenter;
import com.selreren.tv.mvp.view.Mine.IMyAccountHistoryView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My top-up records, 10 a page: pull to refresh, the footer loads the next page while there is one.
 */
public class MyAccountHistoryFragment extends BaseFragment<IMyAccountHistoryView, MyAccountHistoryPresenter>
        implements IMyAccountHistoryView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.history_list)
    EasyRecyclerView historyList;

    private MyAccountHistoryAdapter adapter;
    /**
     * Footer handed to adapter.setMore; onMoreShow shows it while pages remain and hides it at the
     * end.
     */
    private View loadMore;
    /**
     * Filled once in initData and reused for every request; load only rewrites p, so uid, token
     * and pagesize carry over.
     */
    private final Map<String, String> params = new HashMap<>();
    /**
     * The page last asked for, set before its answer arrives; onRechargeRecord reads it to choose
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Page count from the latest answer; it starts at 1 so no further page is asked for before the
     * first reply.
     */
    private int maxPage = 1;
    /**
     * True from load until an answer or error, so a footer shown again meanwhile does not start a
     * second request.
     */
    private boolean loading;

    public static MyAccountHistoryFragment newInstance() {
        Bundle args = new Bundle();
        MyAccountHistoryFragment fragment = new MyAccountHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_account_history;
    }

    @Override
    public void initUI() {
        tvTitle.setText("充值记录");
        historyList.setLayoutManager(new LinearLayoutManager(context));
        historyList.setRefreshingColorResources(R.color.progress_color);
        adapter = new MyAccountHistoryAdapter(context, new ArrayList<RechargeRecordBean.Record>());
        historyList.setAdapterWithProgress(adapter);
        historyList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and the old rows are cleared only when that answer
                // arrives.
                load(1);
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (loading) {
                    return;
                }
                // For example, after page 2 of 3 the footer loads page 3, and after page 3 of 3 it
                // is hidden.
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
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        params.put("pagesize", "10");
        load(1);
    }

    private void load(int pageNumber) {
        page = pageNumber;
        loading = true;
        params.put("p", String.valueOf(pageNumber));
        getPresenter().getRechargeRecord(params);
    }

    @NonNull
    @Override
    public MyAccountHistoryPresenter createPresenter() {
        return new MyAccountHistoryPresenter(getApp());
    }

    @Override
    public void onRechargeRecord(int pageCount, List<RechargeRecordBean.Record> list) {
        loading = false;
        historyList.setRefreshing(false);
        maxPage = pageCount;
        // Clearing here rather than in load keeps the old rows visible until the new first page is
        // in.
        if (page == 1) {
            adapter.clear();
        }
        if (list != null) {
            adapter.addAll(list);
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
        historyList.setRefreshing(false);
        showError(e);
        // Only an empty list is swapped for the error view; rows already shown stay in place.
        if (adapter.getCount() == 0) {
            historyList.showError();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        finish();
    }
}
