/*
 * Lists the user's system notices in pages of ten with pull-to-refresh and load-more, and opens a
 * notice's details on tap. Refresh and load-more both go through load, which records the requested
 * page in page and in the shared request map before asking the presenter. onMyMessage then uses
 * page to choose between replacing and appending. It stores the server's page count in maxPage,
 * which decides whether load-more fetches another page.
 */
package com.selreren.tv.mvp.im;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.SystemMessageBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.SystemMessageAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.SystemMessagePresenter;
import com.selreren.tv.mvp.view.ISystemMessageView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息: the notices sent to this user (title, time), 10 a page; a tap opens the notice.
 */
public class SystemMessageFragment extends BaseFragment<ISystemMessageView, SystemMessagePresenter> implements ISystemMessageView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.system_message_list)
    EasyRecyclerView systemMessageList;
    private SystemMessageAdapter adapter;
    /**
     * Kept across requests: uid, token and pagesize are set once in initData, and load changes
     * only p.
     */
    private Map<String, String> map = new HashMap<>();
    private View loadMore;
    /**
     * page is the page last asked for and maxPage the count the server last reported; both start
     * at 1, so load-more fetches nothing until a reply reports more pages.
     */
    private int page = 1, maxPage = 1;

    public static SystemMessageFragment newInstance() {
        Bundle args = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_system_message;
    }

    @Override
    public void initUI() {
        tvTitle.setText("系统消息");
        adapter = new SystemMessageAdapter(context);
        systemMessageList.setLayoutManager(new LinearLayoutManager(context));
        systemMessageList.setAdapterWithProgress(adapter);
        systemMessageList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        // Footer the adapter shows when the end of the list comes into view.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: after page 1 with maxPage 3, reaching the end loads page 2; after page
                // 3, 3 > 3 is false and the footer hides.
                if (maxPage > page) {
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's id goes as the extra named system_deiails_id, spelled as
                // shown.
                startActivity(getFragmentIntent(147).putExtra("system_deiails_id", adapter.getItem(position).getId()));
            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("pagesize", "10");
        load(1);
    }

    /** Page 1 replaces the list; a later page is appended. */
    private void load(int p) {
        // Set before the reply arrives, so onMyMessage can tell from it which page the reply is
        // for.
        page = p;
        map.put("p", String.valueOf(p));
        getPresenter().getMyMessage(map);
    }

    @Override
    public SystemMessagePresenter createPresenter() {
        return new SystemMessagePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner and puts the list in its error state before reporting.
        systemMessageList.setRefreshing(false);
        systemMessageList.showError();
        showError(e);
    }

    @Override
    public void onMyMessage(SystemMessageBean bean) {
        systemMessageList.setRefreshing(false);
        // Updated from every reply, so a refresh can change how many pages load-more will fetch.
        maxPage = bean.getPage();
        if (page == 1) {
            adapter.clear();
        }
        // A null data list adds nothing, though on page 1 the old notices have already been
        // cleared.
        if (bean.getData() != null) {
            adapter.addAll(bean.getData());
        }
        // A full change lets the list leave its progress view even when there are no notices.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMyMessageDetails(SystemMessageBean.DataBean dataBean) {
        // The list screen asks for no single notice.
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        finish();
    }
}
