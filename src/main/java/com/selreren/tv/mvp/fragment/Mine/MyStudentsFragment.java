package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.MyStudentsBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.MyStudentsAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.MyStudentsPresenter;
import com.selreren.tv.mvp.view.Mine.IMyStudentsView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * “我”的分支--我的学生
 */

public class MyStudentsFragment extends BaseFragment<IMyStudentsView, MyStudentsPresenter> implements IMyStudentsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.students_rv)
    EasyRecyclerView studentsRv;

    private UserBean userBean;
    private int page = 1;
    private MyStudentsAdapter adapter;
    private List<MyStudentsBean.ListBean> listBeanList;

    public static MyStudentsFragment newInstance() {
        Bundle args = new Bundle();
        MyStudentsFragment fragment = new MyStudentsFragment();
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

    }


    @Override
    public void onGetMyStudentsList(List<MyStudentsBean.ListBean> data) {
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_students;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的学生");
        listBeanList = new ArrayList<>();
        adapter = new MyStudentsAdapter(getContext(), listBeanList);
        studentsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        studentsRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startOtherHome(adapter.getItem(position).getUser_id());
            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getMyStudents(userBean.getUser_id(), userBean.getToken(), page);
    }

    @Override
    public MyStudentsPresenter createPresenter() {
        return new MyStudentsPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
