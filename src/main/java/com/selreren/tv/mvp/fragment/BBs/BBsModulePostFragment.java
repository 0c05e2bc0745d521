/*
 * Pages through one module's posts using two counters: page is the page last asked for, and
 * maxPage is the page count the server last reported. The first load or a pull to refresh asks for
 * page 1, which replaces the list. The load-more footer asks for the next page while pages remain,
 * and a failed page is rolled back. The module id and title come from the arguments, and the
 * user's id and token from SpSingleInstance.
 */
package com.selreren.tv.mvp.fragment.BBs;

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
import com.selreren.tv.bean.BBsModulePostBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.BBs.BBsMoudlePostAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.BBs.BBsModulePostPresenter;
import com.selreren.tv.mvp.view.BBs.IBBSModulePostView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts of one forum module, a page at a time; a post opens its details.
 */
public class BBsModulePostFragment extends BaseFragment<IBBSModulePostView, BBsModulePostPresenter> implements IBBSModulePostView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.erv_module_list)
    EasyRecyclerView ervModuleList;
    /**
     * Footer shown at the end of the list; onMoreShow hides it once no pages remain.
     */
    View loadMore;
    private BBsMoudlePostAdapter adapter;
    private UserBean userBean;
    private String module_id;
    /**
     * maxPage starts at 1, so no further page is requested until onGetPage reports a larger count.
     */
    private int page = 1, maxPage = 1;

    public static BBsModulePostFragment newInstance(String module_id, String title) {
        Bundle args = new Bundle();
        args.putString("module_id", module_id);
        args.putString("title", title);
        BBsModulePostFragment fragment = new BBsModulePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_bbs_module_post;
    }

    @Override
    public void initUI() {
        module_id = getArguments().getString("module_id");
        tvTitle.setText(getArguments().getString("title"));
        // Inflated with no parent, because setMore hands it to the adapter as its footer view.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        adapter = new BBsMoudlePostAdapter(context, new ArrayList<BBsModulePostBean.ListBean>());
        ervModuleList.setLayoutManager(new LinearLayoutManager(context));
        ervModuleList.setAdapter(adapter);
        ervModuleList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to the first page so that onGetList replaces the list instead of
                // appending to it.
                page = 1;
                getPresenter().getData(userBean.getUser_id(), userBean.getToken(), module_id, page);
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // For example, with maxPage 3 and page 1 this asks for page 2, and next time for
                // page 3. At page 3 the footer is hidden and no request goes out.
                if (maxPage > page) {
                    loadMore.setVisibility(View.VISIBLE);
                    page++;
                    getPresenter().getData(userBean.getUser_id(), userBean.getToken(), module_id, page);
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
                // Opens the tapped post through the BaseFragment helper, which passes its id as
                // "post_id".
                startBBsDetails(adapter.getItem(position).getPost_id());
            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        page = 1;
        getPresenter().getData(userBean.getUser_id(), userBean.getToken(), module_id, page);
    }

    @Override
    public BBsModulePostPresenter createPresenter() {
        return new BBsModulePostPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ervModuleList.setRefreshing(false);
        // A failed next page is asked for again on the next scroll.
        if (page > 1) {
            page--;
        }
        showError(e);
    }

    @Override
    public void onGetList(List<BBsModulePostBean.ListBean> list) {
        // Page 1 (first load or refresh) replaces the list; later pages append.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
    }

    @Override
    public void onGetPage(BBsModulePostBean bean) {
        // The reported count drives the check in onMoreShow, and a successful load stops the
        // refresh spinner here.
        maxPage = bean.getPage();
        ervModuleList.setRefreshing(false);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        finish();
    }
}
