/*
 * Shows the user's block list a page at a time and lets each entry be unblocked. initData loads
 * the stored user, requests page 1 and builds a request map holding uid and token. Each unblock
 * click adds that row's user_id to the same map and sends it through getShield. Paging state lives
 * in page and maxpage: onGetPage records the page count, and onGetBlackList replaces rows when
 * page is 1 and appends them otherwise. Pull-to-refresh, a successful unblock and the initial load
 * all start again from page 1.
 */
package com.selreren.tv.mvp.fragment.Mine;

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

import com.selreren.tv.R;
import com.selreren.tv.bean.BlackListBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.BlackListAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.BlackListPresenter;
import com.selreren.tv.mvp.view.Mine.IBlackListView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackListFragment extends BaseFragment<IBlackListView, BlackListPresenter> implements IBlackListView {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.black_list)
    EasyRecyclerView blackList;
    private BlackListAdapter adapter;
    View loadMore;
    private List<BlackListBean.ListBean> listBeanList;
    /**
     * The page most recently requested, starting at 1; it advances before the response arrives.
     */
    private int page = 1;
    /**
     * Page count reported by the server, compared against page to decide whether more can load.
     */
    private int maxpage = 1;
    private UserBean userBean;
    /**
     * Created in initData and reused by every unblock click; user_id is overwritten each time,
     * while uid and token stay from initData.
     */
    private Map<String, String> map;

    public static BlackListFragment newInstance() {
        Bundle args = new Bundle();
        BlackListFragment fragment = new BlackListFragment();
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
    public void onGetBlackList(List<BlackListBean.ListBean> listBeen) {
        // Page 1 means a fresh load, so old rows are dropped. For example, a refresh after
        // reaching page 3 sets page to 1 and clears all three pages' rows before adding the new
        // ones.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(listBeen);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPage(BlackListBean data) {
        // Taken as the total number of pages for the load-more check.
        maxpage = data.getPage();
    }

    @Override
    public void onDissBlack(String data) {
        // "1" shows the unblock message and reloads from page 1. "2" only shows a toast.
        if ("1".equals(data)) {
            ToastUtils.showToast(getContext().getApplicationContext(), "取消拉黑成功");
            page = 1;
            getPresenter().getShieldList(userBean.getUser_id(), userBean.getToken(), page);
        } else if ("2".equals(data)) {
            ToastUtils.showToast(getContext().getApplicationContext(), "拉黑成功");
        }

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_blacklist;
    }

    @Override
    public void initUI() {
        tvTitle.setText("黑名单");
        // Footer view inflated without a parent and handed to the adapter's setMore below.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBeanList = new ArrayList<>();
        blackList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlackListAdapter(getContext(), listBeanList);
        blackList.setAdapter(adapter);
        adapter.setclerClickListener(new BlackListAdapter.clerClickListener() {
            @Override
            public void OnClerClickListener(View v, BlackListBean.ListBean data) {
                // Uses the map made in initData, so a click before initData would have no map to
                // write into.
                map.put("user_id", data.getUser_id());
                getPresenter().getShield(map);
            }
        });
        blackList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPresenter().getShieldList(userBean.getUser_id(), userBean.getToken(), page);
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // With maxpage 3 and page 1, the footer shows and page 2 is requested. Once page
                // reaches 3, the footer is hidden and nothing more is requested.
                if (maxpage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    getPresenter().getShieldList(userBean.getUser_id(), userBean.getToken(), page);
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
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The request is sent before the map exists; this order holds because the map is only read
        // on unblock clicks.
        getPresenter().getShieldList(userBean.getUser_id(), userBean.getToken(), page);
        map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
    }

    @Override
    @NonNull
    public BlackListPresenter createPresenter() {
        return new BlackListPresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }


}
