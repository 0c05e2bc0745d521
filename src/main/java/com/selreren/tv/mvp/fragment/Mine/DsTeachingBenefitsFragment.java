/*
 * Shows the teaching-earnings list for the stored user in a recycler view. initUI builds the
 * adapter over an empty list, and initData asks the presenter for page 1. onGetEarningsList
 * replaces the adapter's content with each result.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TeachingBenefitsBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.TeachingBenefitsAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.DsTeachingBenefitsPresenter;
import com.selreren.tv.mvp.view.Mine.IDsTeachingBeneditsView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DsTeachingBenefitsFragment extends BaseFragment<IDsTeachingBeneditsView, DsTeachingBenefitsPresenter> implements IDsTeachingBeneditsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.teaching_rv)
    EasyRecyclerView teachingRv;

    private UserBean userBean;
    /**
     * Only page 1 is ever requested, since nothing here advances it.
     */
    private int page=1;
    private List<TeachingBenefitsBean.ListBean> listBeanList;
    private TeachingBenefitsAdapter adapter;

    public static DsTeachingBenefitsFragment newInstance() {
        Bundle args = new Bundle();

        DsTeachingBenefitsFragment fragment = new DsTeachingBenefitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * A failed load leaves the list as it was and shows why.
     */
    @Override
    public void onError(Throwable e) {
        showError(e);
    }

    @Override
    public void onGetEarningsList(List<TeachingBenefitsBean.ListBean> data) {
        // Clearing first makes each result replace the list instead of appending to it.
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_teaching_benefits;
    }

    @Override
    public void initUI() {
        tvTitle.setText("教学收益");
        listBeanList = new ArrayList<>();
        teachingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeachingBenefitsAdapter(getContext(),listBeanList);
        teachingRv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // The reply lands in onGetEarningsList, which writes into the adapter built in initUI.
        getPresenter().getData(userBean.getUser_id(),userBean.getToken(),page);
    }

    @NonNull
    @Override
    public DsTeachingBenefitsPresenter createPresenter() {
        return new DsTeachingBenefitsPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // The right toolbar text has a click binding but no action.
            case R.id.tvRight:
                break;
        }
    }
}
