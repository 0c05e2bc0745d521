/*
 * Sends a course notice typed by the user. Tapping "yes" passes the trimmed text with the cached
 * user's id and token to the presenter. Success shows the returned message and closes the screen;
 * errors go to showError.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.SendNoticePresenter;
import com.selreren.tv.mvp.view.Mine.ISendNoticeView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

/**
 * 发送通知
 */

public class SendNoticefragment extends BaseFragment<ISendNoticeView, SendNoticePresenter> implements ISendNoticeView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.content_et)
    EditText contentEt;
    private UserBean userBean;


    public static SendNoticefragment newInstance() {
        Bundle args = new Bundle();
        SendNoticefragment fragment = new SendNoticefragment();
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
    public void onGetSendNoticeState(String data) {
        ToastUtils.showToast(getContext(), data);
        finish();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_send_notice;
    }

    @Override
    public void initUI() {
        tvTitle.setText("课程通知");

    }

    @Override
    public void initData() {
        // The cached user is read once here and must be set before "yes" is tapped.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public SendNoticePresenter createPresenter() {
        return new SendNoticePresenter(getApp());
    }



    @OnClick({R.id.ivLeft, R.id.yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.yes:
                // The content is trimmed before sending, e.g. "  hi " is sent as "hi".
                getPresenter().sendNotice(userBean.getUser_id(), userBean.getToken(), contentEt.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
