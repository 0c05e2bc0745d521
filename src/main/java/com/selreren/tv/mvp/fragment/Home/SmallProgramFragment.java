/*
 * A static menu screen: initUI sets the title, and each click either closes the screen or opens
 * another one by its numeric key. No data is loaded, so initData is empty and the presenter is a
 * plain BasePresenter.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.base.BaseView;

/**
 * 小程序: the smaller tutor services, each opening its own screen: the recommended tutors, asking
 * for a class, and the famous-teacher classes.
 */
public class SmallProgramFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    public static SmallProgramFragment newInstance() {
        Bundle args = new Bundle();
        SmallProgramFragment fragment = new SmallProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_small_program;
    }

    @NonNull
    @Override
    public BasePresenter<BaseView> createPresenter() {
        // A bare presenter, since this screen makes no requests.
        return new BasePresenter<>(getApp());
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.home_small_program);
    }

    @Override
    public void initData() {
    }

    /**
     * The back arrow closes the screen, and the other three open screens by their keys through
     * getFragmentIntent.
     */
    @OnClick({R.id.ivLeft, R.id.tv_tutor_tui, R.id.tv_request_class, R.id.tv_teacher_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_tutor_tui:
                startActivity(getFragmentIntent(121));
                break;
            case R.id.tv_request_class:
                startActivity(getFragmentIntent(120));
                break;
            case R.id.tv_teacher_class:
                startActivity(getFragmentIntent(37));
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
    }
}
