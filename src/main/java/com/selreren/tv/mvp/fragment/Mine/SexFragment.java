/*
 * initData ticks only the row that matches the passed choice. A row tap sets RESULT_OK with that
 * choice on the host activity, then closes it.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.mvp.base.CommonFragment;

/**
 * Screen for choosing the sex. The current one comes from the host Intent's "sex" extra ("1" 男,
 * "2" 女) and is ticked; tapping a row hands that choice back as the "sex" result and closes.
 */
public class SexFragment extends CommonFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sex_man_check)
    TextView sexManCheck;
    @BindView(R.id.sex_woman_check)
    TextView sexWomanCheck;

    public static SexFragment newInstance() {
        Bundle args = new Bundle();
        SexFragment fragment = new SexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_sex;
    }

    @Override
    public void initUI() {
        tvTitle.setText("性别");
    }

    @Override
    public void initData() {
        String sex = getIntent().getStringExtra("sex");
        // INVISIBLE rather than GONE keeps both rows laid out the same. Any other value, including
        // a missing extra, leaves both marks hidden.
        sexManCheck.setVisibility("1".equals(sex) ? View.VISIBLE : View.INVISIBLE);
        sexWomanCheck.setVisibility("2".equals(sex) ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.ivLeft, R.id.sex_man, R.id.sex_woman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.sex_man:
                backSex("1");
                break;
            case R.id.sex_woman:
                backSex("2");
                break;
        }
    }

    private void backSex(String sex) {
        // The result must be set before finish so the caller receives it; the back arrow closes
        // without setting any result.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("sex", sex));
        finish();
    }
}
