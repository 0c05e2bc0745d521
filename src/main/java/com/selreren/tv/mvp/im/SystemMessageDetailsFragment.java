/*
 * Shows a single system notice. initData sends uid, token and the message id from the arguments to
 * the presenter, and onMyMessageDetails fills the title, time and content views from the reply.
 * The view interface is shared with the notice list, so the list callback does nothing here.
 * Errors go to the base class's showError, and the back arrow closes the screen.
 */
package com.selreren.tv.mvp.im;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.SystemMessageBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.SystemMessagePresenter;
import com.selreren.tv.mvp.view.ISystemMessageView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统消息详情: one notice's title, time and text.
 */
public class SystemMessageDetailsFragment extends BaseFragment<ISystemMessageView, SystemMessagePresenter> implements ISystemMessageView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.system_details_title)
    TextView systemDetailsTitle;
    @BindView(R.id.system_details_time)
    TextView systemDetailsTime;
    @BindView(R.id.system_details_content)
    TextView systemDetailsContent;

    public static SystemMessageDetailsFragment newInstance(String messageId) {
        Bundle args = new Bundle();
        // Read back in initData; only the arguments carry the id, so it is still there after the
        // fragment is recreated.
        args.putString("messageId", messageId);
        SystemMessageDetailsFragment fragment = new SystemMessageDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_system_message_details;
    }

    @Override
    public void initUI() {
        tvTitle.setText("消息详情");
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Built fresh for this one request, so nothing from another screen's parameters is carried
        // over.
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("id", getArguments().getString("messageId"));
        getPresenter().getMyMessageDetail(map);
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
        // No view state needs undoing here; the error is only reported.
        showError(e);
    }

    @Override
    public void onMyMessage(SystemMessageBean bean) {
        // The details screen asks for no list.
    }

    @Override
    public void onMyMessageDetails(SystemMessageBean.DataBean dataBean) {
        // Only these three fields of the reply are shown; intime is displayed as the server sent
        // it, with no formatting.
        systemDetailsTitle.setText(dataBean.getTitle());
        systemDetailsTime.setText(dataBean.getIntime());
        systemDetailsContent.setText(dataBean.getContent());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        finish();
    }
}
