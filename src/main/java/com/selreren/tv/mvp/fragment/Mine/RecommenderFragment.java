/*
 * Binds a recommender to the account by phone number. initData loads the cached user and asks the
 * presenter for the current recommender. A non-empty reply locks the input and hides the submit
 * button, so the phone can only be entered while none is bound. Submit sends the typed phone with
 * the user's id and token; success shows the server message and closes the screen.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.RecommenderPresenter;
import com.selreren.tv.mvp.view.IRecommenderView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

/**
 * 推荐人
 */

public class RecommenderFragment extends BaseFragment<IRecommenderView, RecommenderPresenter>
        implements IRecommenderView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.login_activity_et_input_phone)
    EditText et_input_phone;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.bind_state)
    TextView bind_state;
    private UserBean userBean;


    public static RecommenderFragment newInstance() {
        Bundle args = new Bundle();
        RecommenderFragment fragment = new RecommenderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_recommender;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.Recommender);
        // Returns false so the EditText still handles the touch normally (focus, cursor, keyboard)
        // after scheduling the scroll.
        et_input_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                changeScrollView();
                return false;
            }
        });
    }


    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getShowReferee(userBean.getUser_id(), userBean.getToken());
    }

    @Override
    public @NonNull
    RecommenderPresenter createPresenter() {
        return new RecommenderPresenter(getApp());
    }

    /**
     * Scrolls to y = view height, which ScrollView clamps to its largest offset, i.e. the bottom.
     * It is delayed 300 ms so it runs after the touch and any layout change it triggers.
     */
    private void changeScrollView() {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 300);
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

    @OnClick({R.id.ivLeft, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                getPresenter().getReferee(userBean.getUser_id(),
                        userBean.getToken(), et_input_phone.getText().toString());
                break;
            case R.id.ivLeft:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPostRecommender(String data) {
        ToastUtils.showToast(getContext(),data);
        finish();

    }

    @Override
    public void onShowRecommender(String data) {
        // An empty string means no recommender yet, leaving the form editable.
        if (!data.equals("")){
            bind_state.setText("已绑定推荐人手机号");
            btnLogin.setVisibility(View.GONE);
            et_input_phone.setText(data);
            // Both focus flags are cleared so the bound number can be neither focused nor edited.
            et_input_phone.setFocusable(false);
            et_input_phone.setFocusableInTouchMode(false);
        }
    }
}
