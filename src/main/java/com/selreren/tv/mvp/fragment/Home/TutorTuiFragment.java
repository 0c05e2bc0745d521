/*
 * Shows a searchable, paged list of recommended teachers, and a tap opens the chosen teacher's
 * home page unless the user is of type "2". page, maxPage and Key are shared by every request:
 * pull-to-refresh and the search button reset page to 1, and the load-more footer raises it while
 * maxPage is greater than page. onGetTutorTuil replaces the rows when page is 1 and appends them
 * otherwise, and onGetPage updates maxPage from the server so the footer knows when to stop.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorTuiBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.TutorTuiAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.TutorTuiPresenter;
import com.selreren.tv.mvp.view.Mine.ITutorTuiView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐教学
 */

public class TutorTuiFragment extends BaseFragment<ITutorTuiView, TutorTuiPresenter> implements ITutorTuiView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etKey)
    EditText etKey;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tui_rv)
    EasyRecyclerView tuiRv;
    /**
     * The load-more footer, inflated in initUI and shown or hidden by onMoreShow.
     */
    View loadMore;

    private List<TutorTuiBean.ListBean> listBeanList;
    private UserBean userBean;
    private TutorTuiAdapter adapter;
    /**
     * The page last asked for; the results callback checks it to decide between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Starts at 1, so the footer loads nothing until onGetPage reports more pages.
     */
    private int maxPage = 1;
    /**
     * The trimmed search text, kept so that refresh and load-more repeat the same search.
     */
    private String Key = "";

    public static TutorTuiFragment newInstance() {
        Bundle args = new Bundle();
        TutorTuiFragment fragment = new TutorTuiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.tutro_tui_fragment;
    }

    @Override
    public void initUI() {
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        listBeanList = new ArrayList<>();
        adapter = new TutorTuiAdapter(getContext(), listBeanList);
        tuiRv.setLayoutManager(new LinearLayoutManager(getContext()));
        tuiRv.setAdapter(adapter);
        tuiRv.setRefreshingColorResources(R.color.progress_color);
        tuiRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 but keeps the current search text.
                page = 1;
                getPresenter().getTutorTui(page, Key, userBean.getUser_id());
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Users of type "2" get a toast and the home page is not opened.
                if ("2".equals(userBean.getType())) {
                    ToastUtils.showToast(context.getApplicationContext(), "教师没有权限");
                    return;
                }
                startOtherHome(adapter.getItem(position).getUser_id());
            }
        });
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: with maxPage 3, page goes 1 to 2 and then 3 as the footer shows; at
                // page 3 the footer is hidden and nothing more is requested.
                if (maxPage > page) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    page++;
                    getPresenter().getTutorTui(page, Key, userBean.getUser_id());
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
        getPresenter().getTutorTui(page, Key, userBean.getUser_id());
    }

    @NonNull
    @Override
    public TutorTuiPresenter createPresenter() {
        return new TutorTuiPresenter(getApp());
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

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // A new search starts from page 1, so the result replaces the list rather than
                // being appended.
                page = 1;
                Key = etKey.getText().toString().trim();
                getPresenter().getTutorTui(page, Key, userBean.getUser_id());
                break;
        }
    }

    @Override
    public void onGetTutorTuil(List<TutorTuiBean.ListBean> data) {
        // Page 1 comes from the first load, a refresh or a search and replaces the rows; later
        // pages are appended.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPage(TutorTuiBean data) {
        // The page value from the response becomes the page count that onMoreShow compares against
        // page.
        maxPage = data.getPage();
    }
}
