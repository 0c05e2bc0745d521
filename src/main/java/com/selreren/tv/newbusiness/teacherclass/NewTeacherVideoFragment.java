/*
 * Loads one response of categories and video sections and hands it to a single adapter in a
 * vertical list, reloading on pull-to-refresh. initUI wires the header and list, and initData
 * reads the stored user and makes the first request. The presenter answers through onGetVideoList
 * or onError, and both of these stop the refresh spinner.
 */
package com.selreren.tv.newbusiness.teacherclass;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.newbusiness.adapter.NewTeacherClassAdapter;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.selreren.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 名师课堂: the course categories on top (each opens its videos) and, below, a section of videos
 * per category. Pull down to reload.
 */
public class NewTeacherVideoFragment extends BaseFragment<INewTeacherVideoListView, NewTeacherVideoListPresenter> implements INewTeacherVideoListView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    private NewTeacherClassAdapter adapter;
    private UserBean userBean;

    /**
     * Sets an empty Bundle, so the fragment takes no arguments.
     */
    public static NewTeacherVideoFragment newInstance() {
        Bundle args = new Bundle();
        NewTeacherVideoFragment fragment = new NewTeacherVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goodvideo;
    }

    @NonNull
    @Override
    public NewTeacherVideoListPresenter createPresenter() {
        return new NewTeacherVideoListPresenter(getApp());
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.teacher_class);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.sousuo);
        // One adapter gets the whole TeacherClassBean.ListBean in onGetVideoList, categories and
        // sections together, not separate rows for each part.
        adapter = new NewTeacherClassAdapter(context);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        // Each pull calls load again; a pull made while a request is still running sends a second
        // request.
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load();
            }
        });
    }

    @Override
    public void initData() {
        // load needs userBean, so this read must come before the first load, including any load
        // fired by a pull.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        load();
    }

    private void load() {
        Map<String, String> map = new HashMap<>();
        // Only uid and token are sent, and both are read again from userBean on each load.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        getPresenter().getVideoList(map, 1);
    }

    @Override
    public void onGetVideoList(TeacherClassBean teacherClassBean) {
        // Stopping the spinner first means it ends even when the response is null.
        easyRecyclerView.setRefreshing(false);
        // A null response still reaches the adapter, as null, rather than leaving the old data in
        // place.
        adapter.setData(teacherClassBean == null ? null : teacherClassBean.getList());
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                startActivity(getFragmentIntent(7));
                break;
        }
    }

    /**
     * Left empty, so the presenter's showProgress call has no visible effect here.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The spinner is stopped here too, so a failed pull does not leave it running.
        easyRecyclerView.setRefreshing(false);
        showError(e);
    }
}
