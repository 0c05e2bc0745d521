/*
 * Lists the signed-in user's withdrawal records. WithdrawrecordPresenter fetches each page, and
 * the result comes back through onGetWithdrawRecordList or onError. The fields page and hasMore
 * are the shared state. initData and the pull-down listener request with the current page. The
 * footer listener advances page and clears hasMore before it asks. Each reply decides whether
 * there is another page. Both reply handlers use the adapter and footer built in initUI.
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

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.WithdrawRecordBean;
import com.selreren.tv.mvp.adapter.Mine.WithdrawRecordAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.WithdrawrecordPresenter;
import com.selreren.tv.mvp.view.Mine.IWithdrawRecordView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录: the user's withdrawals, 10 a page. The next page is asked for when the list's end
 * comes into view and the last page came back full; pulling down reloads from page 1.
 */
public class WithdrawRecordFragment extends BaseFragment<IWithdrawRecordView, WithdrawrecordPresenter> implements IWithdrawRecordView {

    /**
     * A reply with exactly this many rows or more leaves paging open, and a shorter one closes it.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.withdraw_rv)
    EasyRecyclerView withdrawRv;

    /**
     * Read in initData. Its user id and token go with every request, so the refresh and footer
     * listeners depend on initData having run first.
     */
    private UserBean userBean;
    private WithdrawRecordAdapter adapter;
    /**
     * The footer given to the adapter. It is visible only while a next-page request is pending.
     */
    private View loadMore;
    /**
     * The page last requested. The reply handler uses it to choose between replacing and appending
     * rows, and onError steps it back.
     */
    private int page = 1;
    /**
     * Set only by a reply. Stays false until the first page arrives, so the footer asks for
     * nothing before then.
     */
    private boolean hasMore;

    public static WithdrawRecordFragment newInstance() {
        // The arguments are empty, because everything the requests need comes from the stored
        // user.
        Bundle args = new Bundle();
        WithdrawRecordFragment fragment = new WithdrawRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.withdrawal_record);
        // Inflated without a parent and hidden until onMoreShow finds another page.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        loadMore.setVisibility(View.GONE);
        List<WithdrawRecordBean.ListBean> list = new ArrayList<>();
        // Starts empty; rows arrive only through onGetWithdrawRecordList.
        adapter = new WithdrawRecordAdapter(getContext(), list);
        withdrawRv.setLayoutManager(new LinearLayoutManager(getContext()));
        withdrawRv.setAdapterWithProgress(adapter);
        withdrawRv.setRefreshingColorResources(R.color.progress_color);
        withdrawRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply clear the adapter instead of appending. It
                // also recovers from a failed later page.
                page = 1;
                getPresenter().getWithdrawRecord(userBean.getUser_id(), userBean.getToken(), page);
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (hasMore) {
                    // Cleared until the page arrives, so the footer asks for each page once.
                    hasMore = false;
                    loadMore.setVisibility(View.VISIBLE);
                    // With page now above 1, the reply appends to the rows already shown.
                    page++;
                    getPresenter().getWithdrawRecord(userBean.getUser_id(), userBean.getToken(), page);
                } else {
                    // No further page, so the footer stays hidden.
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
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getWithdrawRecord(userBean.getUser_id(), userBean.getToken(), page);
    }

    @NonNull
    @Override
    public WithdrawrecordPresenter createPresenter() {
        return new WithdrawrecordPresenter(getApp());
    }

    @Override
    public void onGetWithdrawRecordList(List<WithdrawRecordBean.ListBean> list) {
        // Both the spinner and the footer are reset, whichever request this reply answers.
        withdrawRv.setRefreshing(false);
        loadMore.setVisibility(View.GONE);
        // Only a page-1 reply, from the first load or a refresh, replaces the rows; later pages
        // add to them.
        if (page == 1) {
            adapter.clear();
        }
        if (list != null) {
            adapter.addAll(list);
        }
        // For example, 10 rows set hasMore, and the next end-of-list shows page 2. 7 rows or a
        // null list clear it, and the footer stays hidden.
        hasMore = list != null && list.size() >= PAGE_SIZE;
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
        withdrawRv.setRefreshing(false);
        loadMore.setVisibility(View.GONE);
        // For example, if page 3 fails, page goes back to 2 and hasMore is set. A failed page 1
        // leaves page at 1 and hasMore unchanged.
        if (page > 1) {
            // The failed page is asked for again at the next scroll to the end.
            page--;
            hasMore = true;
        }
        showError(e);
        // Rows already shown are kept after a failed later page. The empty view appears only when
        // nothing has loaded.
        if (adapter.getCount() == 0) {
            withdrawRv.showEmpty();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
