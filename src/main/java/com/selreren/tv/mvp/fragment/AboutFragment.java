/*
 * Sets the title in initUI and reads the installed version name in initData. The back arrow and
 * the agreement row go through the BaseFragment helpers finish and startWeb.
 */
package com.selreren.tv.mvp.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.mvp.base.CommonFragment;

/**
 * 关于: the app's name and installed version, and the user agreement.
 */
public class AboutFragment extends CommonFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.about_version)
    TextView aboutVersion;

    /**
     * The arguments bundle is empty, because the screen needs no input.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initUI() {
        tvTitle.setText("关于");
    }

    @Override
    public void initData() {
        String version = "";
        try {
            // The version comes from this package's own PackageInfo, looked up by its package name
            // with no extra flags.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package.
        }
        // versionName can be null when none is set, so the text then reads just "版本 v".
        aboutVersion.setText("版本 v" + (version == null ? "" : version));
    }

    @OnClick({R.id.ivLeft, R.id.about_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.about_agreement:
                // startWeb opens the web screen with this title and address, and "0" goes in as
                // the type extra.
                startWeb("用户协议", "http://show.example//api/Home/xieyi/id/7", "0");
                break;
        }
    }
}
