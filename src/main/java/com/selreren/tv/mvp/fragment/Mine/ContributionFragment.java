/*
 * Shows a contribution list for one user: the id passed to newInstance, or the logged-in user when
 * that id is empty. initData shows the recycler's progress view and requests the list with the
 * stored uid and token plus the target id. A non-empty response replaces the adapter data after
 * storing the total count on the first item. An empty result or an error shows the recycler's
 * error view, with tvTips text explaining why.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.ContributionBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.ContributionAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.ContributionPresenter;
import com.selreren.tv.mvp.view.Mine.IContributionView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.SystemUtils;

import java.util.ArrayList;

public class ContributionFragment extends BaseFragment<IContributionView, ContributionPresenter> implements IContributionView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private String userId;
    private TextView tvTips;
    View loadMore;
    private ContributionAdapter adapter;
    TextView tvEmpty;
    private UserBean userBean;

    public static ContributionFragment newInstance(String userId) {
        Bundle args = new Bundle();
        ContributionFragment fragment = new ContributionFragment();
        // The field is set directly, but initData reads the id back from the arguments, which
        // Android keeps when the fragment is recreated and the field is lost.
        fragment.userId = userId;
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.mine_GXB);
        // Looked up inside the recycler view, so this text belongs to its error layout that
        // showError displays.
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        adapter = new ContributionAdapter(new ArrayList<>());
        easyRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        userId = getArguments().getString("userId");
        easyRecyclerView.showProgress();
        // TextUtils.isEmpty covers both null and "", so either falls back to the logged-in user's
        // own id.
        getPresenter().getGXBList(userBean.getUser_id(), userBean.getToken(), TextUtils.isEmpty(userId) ? userBean.getUser_id() : userId);
    }

    @Override
    public ContributionPresenter createPresenter() {
        return new ContributionPresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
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
        showError(e);
        // Tip text depends on connectivity: with a network the load is reported as failed, and
        // without one as network unavailable.
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.page_load_failed);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        easyRecyclerView.showError();
    }

    @Override
    public void onGetGXBList(ContributionBean contributionBean) {
        if (contributionBean.getList().size() > 0) {
            // The total count rides on the first row only. For example, a response with count 12
            // sets total 12 on item 0, and the other rows are left as received.
            contributionBean.getList().get(0).setTotal(contributionBean.getCount());
            adapter.setNewData(contributionBean.getList());
        } else {
            // An empty result reuses the error view with a no-data tip rather than a separate
            // empty state.
            tvTips.setText(R.string.no_data);
            easyRecyclerView.showError();
        }

    }
}
