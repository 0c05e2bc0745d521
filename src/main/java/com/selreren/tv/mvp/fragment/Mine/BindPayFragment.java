/*
 * Screen for binding a payment account: the user types an account, a real name and an SMS code,
 * and BindPayPresenter sends them. Tapping the code button asks the presenter for an SMS for the
 * typed account. A successful send lands in onGetSMS, which locks the button behind a 60-second
 * countdown. Tapping bind sends the stored user's uid and token with the three inputs, and
 * onPostBindPay closes the screen. The timer is shared between these callbacks and is cancelled in
 * onDestroy.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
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
import com.selreren.tv.mvp.presenter.Mine.BindPayPresenter;
import com.selreren.tv.mvp.view.Mine.IBindPayView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPayFragment extends BaseFragment<IBindPayView, BindPayPresenter> implements IBindPayView{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout top_toolbar;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.code_btn)
    TextView codeBtn;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.bind)
    TextView bind;

    private UserBean userBean;

    /**
     * Counts down 60 s in 1 s steps. Each tick shows whole seconds left by integer division (42500
     * ms shows 42). onFinish is the only place the button is enabled again after a send.
     */
    CountDownTimer timer = new CountDownTimer(60*1000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeBtn.setText(millisUntilFinished/1000 + "秒");
        }

        @Override
        public void onFinish() {
            codeBtn.setEnabled(true);
            codeBtn.setText("发送验证码");
        }
    };

    public static BindPayFragment newInstance() {
        Bundle args = new Bundle();
        BindPayFragment fragment = new BindPayFragment();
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
    public void onPostBindPay(String data) {
        // The response string is ignored; any success closes the screen.
        finish();
    }

    @Override
    public void onGetSMS(String data) {
        ToastUtils.showToast(getContext(),"发送成功");
        // Disabled before the timer starts, so no second code can be requested until onFinish
        // runs.
        codeBtn.setEnabled(false);
        timer.start();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_bind_pay;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.bind_pay_account);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    @NonNull
    public BindPayPresenter createPresenter() {
        return new BindPayPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.code_btn, R.id.bind})
    public void onViewClicked(View view) {
        // A fresh map is made on each click, but only the bind case fills it.
        Map<String,String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.code_btn:
                // The trimmed account text is sent as is, even when empty; the "3" is passed
                // through unchanged.
                getPresenter().getSMS(account.getText().toString().trim(),"3");
                break;
            case R.id.bind:
                // Needs userBean, which is only set in initData, so bind must not be reachable
                // before initData has run.
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("bank_card",account.getText().toString().trim());
                map.put("realname",name.getText().toString().trim());
                map.put("verify",etCode.getText().toString().trim());
                getPresenter().getData(map);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops ticks that would otherwise keep writing to codeBtn after the fragment is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
