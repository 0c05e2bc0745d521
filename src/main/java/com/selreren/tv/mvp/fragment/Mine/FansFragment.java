/*
 * Shows the signed-in user's fans as a paged list with pull-to-refresh and a load-more footer.
 * load records the requested page and sets loading before asking the presenter, and onGetFansList
 * or onError clears loading again, so the footer asks for one page at a time. Each answer's page
 * value becomes maxPage, which the footer compares with page to decide whether to ask for more.
 * Only an answer to page 1 replaces the rows; other pages are appended.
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
import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.FollowAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.FansPresenter;
import com.selreren.tv.mvp.view.Mine.IFansView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.ArrayList;

/**
 * My fans, a page at a time: pull to refresh, the footer loads the next page while there is one.
 */
public class FansFragment extends BaseFragment<IFansView, FansPresenter> implements IFansView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private FollowAdapter adapter;
    private View loadMore;
    private UserBean userBean;
    /**
     * Page of the latest request, set when it is sent rather than when it is answered.
     */
    private int page = 1;
    /**
     * Last page number, from the latest answer; starting at 1 means the footer asks for nothing
     * before the first answer.
     */
    private int maxPage = 1;
    /**
     * True from load until onGetFansList or onError; the footer does nothing meanwhile.
     */
    private boolean loading;

    public static FansFragment newInstance() {
        Bundle args = new Bundle();
        FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的粉丝");
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        // The "2" is passed to FollowAdapter as it stands; FollowFragment uses the same adapter
        // with "1".
        adapter = new FollowAdapter(context, new ArrayList<FansReultBean.ListBean>(), "2");
        easyRecyclerView.setAdapterWithProgress(adapter);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1, whose answer clears the old rows.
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
                // E.g. once page 2 of maxPage 3 has been requested, the footer asks for page 3;
                // after that page equals maxPage and the footer is hidden.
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
        // userBean must be read before load, which sends its id and token with each request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        load(1);
    }

    private void load(int pageNumber) {
        page = pageNumber;
        loading = true;
        getPresenter().getFansList(userBean.getUser_id(), userBean.getToken(), pageNumber);
    }

    @NonNull
    @Override
    public FansPresenter createPresenter() {
        return new FansPresenter(getApp());
    }

    @Override
    public void onGetFansList(FansReultBean bean) {
        loading = false;
        easyRecyclerView.setRefreshing(false);
        // The reply's page value is the upper bound used by the footer.
        maxPage = bean.getPage();
        // page was set by load before the request, so it tells whether this answer is a first
        // page.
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
        if (adapter.getCount() == 0) {
            // The error view is shown only when there are no rows; otherwise the loaded rows stay.
            easyRecyclerView.showError();
        }
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        finish();
    }
}
