/*
 * Base for fragments that need only a plain BasePresenter built from the app; before the view is
 * created it colors the status bar with title_bg_color and, on ROM types 1 to 3 reported by
 * RomUtils, switches it to light mode.
 */
package com.selreren.tv.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selreren.tv.R;
import com.selreren.tv.util.LightStatusBarUtils;
import com.selreren.tv.util.RomUtils;
import com.dou361.statusbar.StatusBarUtil;

public abstract class CommonFragment extends BaseFragment<BaseView, BasePresenter<BaseView>> {

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(getApp());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the parent builds the view, so every fragment on this base gets the status
        // bar set.
        initScreen();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initScreen() {
        StatusBarUtil.setColorNoTranslucent(getActivity(), getResources().getColor(R.color.title_bg_color));
        // Any other ROM type keeps the colored bar without light mode.
        switch (RomUtils.getLightStatausBarAvailableRomType()) {
            case 1:
                LightStatusBarUtils.setLightStatusBar(getActivity(), true);
                break;
            case 2:
                LightStatusBarUtils.setLightStatusBar(getActivity(), true);
                break;
            case 3:
                LightStatusBarUtils.setLightStatusBar(getActivity(), true);
                break;
        }
    }


}
