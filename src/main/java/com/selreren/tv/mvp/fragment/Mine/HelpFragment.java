/*
 * Help screen with a title bar and three text entries. Each entry opens an in-app web page through
 * startWeb with its own title and address, and the back arrow calls finish. The presenter is
 * created, but no method in this class calls it.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.HelpPresenter;
import com.selreren.tv.mvp.view.IHelpView;

/**
 * Description：我的--帮助
 */
public class HelpFragment extends BaseFragment<IHelpView, HelpPresenter> implements IHelpView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.help_userhelp)
    TextView help_userhelp;
    @BindView(R.id.help_statement)
    TextView help_statement;
    @BindView(R.id.help_introduce)
    TextView help_introduce;

    public static HelpFragment newInstance() {
        Bundle args = new Bundle();
        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_help;
    }

    @Override
    public void initUI() {
        // The title comes from a string resource rather than a literal.
        tvTitle.setText(R.string.help);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public HelpPresenter createPresenter() {
        return new HelpPresenter(getApp());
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

    /**
     * One handler serves all four views and picks the action by view id. The three page entries
     * differ only in their title and in the id at the end of the address, and each passes "0" as
     * the third argument to startWeb.
     */
    @OnClick({R.id.ivLeft, R.id.help_userhelp, R.id.help_statement, R.id.help_introduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.help_userhelp:
                startWeb("使用帮助", "http://show.example//api/Home/xieyi/id/6", "0");
                break;
            case R.id.help_statement:
                startWeb("声明", "http://show.example//api/Home/xieyi/id/25", "0");
                break;
            case R.id.help_introduce:
                startWeb("APP介绍", "http://show.example//api/Home/xieyi/id/8", "0");
                break;
        }
    }
}
