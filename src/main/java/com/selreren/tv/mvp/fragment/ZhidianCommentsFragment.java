/*
 * Lets the user rate a teacher on three rating bars, add a text comment and submit them through
 * the presenter. Each rating change updates one of three string fields, and each field starts at
 * "3". initData fills the request map with the identity fields, and the confirm click adds the
 * marks and the comment before calling getToutorMark. The presenter answers through onToutorMake,
 * which shows the returned message and closes the screen. The map is created only in initData, so
 * initData has to run before the confirm button is tapped.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.ZhidianCommentsPresenter;
import com.selreren.tv.mvp.view.IZhidianCommentsView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ZhidianCommentsFragment extends BaseFragment<IZhidianCommentsView, ZhidianCommentsPresenter> implements IZhidianCommentsView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ratingBar_jjqx)
    RatingBar ratingBarJjqx;
    @BindView(R.id.ratingBar_zdsp)
    RatingBar ratingBarZdsp;
    @BindView(R.id.ratingBar_jxtd)
    RatingBar ratingBarJxtd;
    @BindView(R.id.comments_et)
    EditText commentsEt;
    Unbinder unbinder;
    private String teachId;
    /**
     * These defaults are sent for any bar the user never touches, whatever the layout shows at
     * first.
     */
    private  String jjqx = "3";
    private  String zdsp = "3";
    private  String jxtd = "3";
    private Map<String, String> map;
    private UserBean userBean;
    public static ZhidianCommentsFragment newInstance(String teachid) {
        Bundle args = new Bundle();
        ZhidianCommentsFragment fragment = new ZhidianCommentsFragment();
        fragment.teachId = teachid;
        args.putString("teachId", teachid);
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
        // Request failures go to the base class error display, and the screen stays open.
        showError(e);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_zhidian_comments;
    }

    @Override
    public void initUI() {
        tvTitle.setText("评分");
        ratingBarJjqx.setOnRatingBarChangeListener(listener);
        ratingBarZdsp.setOnRatingBarChangeListener(listener);
        ratingBarJxtd.setOnRatingBarChangeListener(listener);
    }
    /**
     * One listener serves all three bars and tells them apart by view id. The rating is cut to a
     * whole number, so 3.5 is stored as "3" and 4.0 as "4". fromUser is ignored, so changes made
     * in code also update the fields.
     */
    private RatingBar.OnRatingBarChangeListener listener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            switch (ratingBar.getId()){
                case R.id.ratingBar_jjqx:
                    jjqx = (int)rating+"";
                    break;
                case R.id.ratingBar_zdsp:
                    zdsp = (int)rating+"";
                    break;
                case R.id.ratingBar_jxtd:
                    jxtd = (int)rating+"";
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // Requires a stored user. uid and token come from that user, and user_id is the teacher
        // being rated, kept in the arguments for a recreated screen.
        teachId = getArguments().getString("teachId");
        map = new HashMap<>();
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid",userBean.getUser_id());
        map.put("token",userBean.getToken());
        map.put("user_id",teachId);
    }

    @Override
    public ZhidianCommentsPresenter createPresenter() {
        return new ZhidianCommentsPresenter(getApp());
    }
    @Override
    public void onToutorMake(String data) {
        ToastUtils.showToast(getContext().getApplicationContext(),data);
        // The screen closes only after a successful response, once the returned text has been
        // shown.
        finish();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.zhidian_comments_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.zhidian_comments_ok:
                // The marks and the comment are read at tap time, so the latest ratings are sent.
                // Tapping again overwrites the same keys in the reused map. The comment is
                // trimmed, and an empty box sends an empty string.
                map.put("mark1",jjqx);
                map.put("mark2",zdsp);
                map.put("mark3",jxtd);
                map.put("content", commentsEt.getText().toString().trim());
                getPresenter().getToutorMark(map);
                break;
        }
    }
}
