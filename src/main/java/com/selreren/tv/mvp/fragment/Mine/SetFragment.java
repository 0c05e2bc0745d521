/*
 * Settings screen. initUI reads the installed versionName, initData asks SetPresenter for the
 * newest version, and onVersion decides whether updateUrl is set. The version row opens updateUrl
 * only when it is set. Signing out goes through a confirm dialog; logout then ends the chat
 * session, clears the in-memory and saved user, and starts ContentActivity in a fresh task.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.selreren.tv.R;
import com.selreren.tv.bean.VersionBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.SetPresenter;
import com.selreren.tv.mvp.view.ISetView;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.SpSingleInstance;

/**
 * 设置: the installed version against the newest one the backend offers (a newer one opens its
 * download address), about, help, and signing out, which forgets the saved user and leaves for
 * the login screen.
 */
public class SetFragment extends BaseFragment<ISetView, SetPresenter> implements ISetView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.set_version)
    TextView setVersion;

    /**
     * The installed versionName, or empty when the lookup fails or returns none; onVersion
     * compares against it.
     */
    private String currentVersion = "";
    /** The download address of a newer version, or null while the installed one is the newest. */
    private String updateUrl;

    public static SetFragment newInstance() {
        Bundle args = new Bundle();
        SetFragment fragment = new SetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_set;
    }

    @Override
    public void initUI() {
        tvTitle.setText("设置");
        // NameNotFoundException is a checked exception, so it must be caught even when looking up
        // the app's own package.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            currentVersion = name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            currentVersion = "";
        }
        setVersion.setText("v" + currentVersion);
    }

    @Override
    public void initData() {
        getPresenter().getVersion();
    }

    @NonNull
    @Override
    public SetPresenter createPresenter() {
        return new SetPresenter(getApp());
    }

    @Override
    public void onVersion(VersionBean versionBean) {
        String latest = versionBean == null ? null : versionBean.getAndroid_version();
        // Versions are compared as plain text for equality. Any different, non-empty version that
        // also has a non-empty address counts as an update; for example, installed 1.0 and offered
        // 1.1 sets updateUrl.
        if (!TextUtils.isEmpty(latest) && !latest.equals(currentVersion)
                && !TextUtils.isEmpty(versionBean.getAndroid_version_url())) {
            updateUrl = versionBean.getAndroid_version_url();
            setVersion.setText("发现新版本 v" + latest);
        } else {
            // Reset so that a reply with no update also clears an address left from an earlier
            // reply.
            updateUrl = null;
            setVersion.setText("v" + currentVersion + " 已是最新版本");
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

    @OnClick({R.id.ivLeft, R.id.set_version_row, R.id.set_about, R.id.set_help, R.id.set_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.set_version_row:
                // With no update the row does nothing.
                if (updateUrl != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                }
                break;
            case R.id.set_about:
                startActivity(getFragmentIntent(5));
                break;
            case R.id.set_help:
                startActivity(getFragmentIntent(16));
                break;
            case R.id.set_logout:
                confirmLogout();
                break;
        }
    }

    private void confirmLogout() {
        new CustomDialog.Builder(context)
                .setMessage("确定退出登录吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /** Forgets the user here and on disk, then replaces every open screen with the login screen. */
    private void logout() {
        // Leaves the chat service before the local user data is cleared.
        EMClient.getInstance().logout(true);
        SpSingleInstance.getSpSingleInstance().setUserBean(null);
        // Empties the copy saved under userbean so it matches the cleared in-memory user.
        SPUtils.saveString(context, "userbean", "");
        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", 4);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the old task, so Back from
        // the login screen cannot reach signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
