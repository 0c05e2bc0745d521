/*
 * Login screen for phone number plus SMS code, with QQ and WeChat sign-in through the UMeng share
 * API. The stye field switches the screen between plain login mode and bind-phone mode. A
 * third-party sign-in reaches authListener, which asks the presenter whether the account exists;
 * onIsExistMember either switches to bind mode or logs in through onGetUser. In bind mode the
 * login button sends the stored platform data together with the phone and code to thirdLogin.
 * onGetUser signs in to the chat client, then saves the user, opens MainActivity and closes this
 * screen.
 */
package com.selreren.tv.mvp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.MainActivity;
import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.LoginPresenter;
import com.selreren.tv.mvp.view.ILoginView;
import com.selreren.tv.util.SPUtils;
import com.selreren.tv.util.TCUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment<ILoginView, LoginPresenter> implements ILoginView {
    @BindView(R.id.gif_id)
    CircleImageView gifId;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.login_activity_et_input_phone)
    EditText login_phone;
    @BindView(R.id.login_phone_yzm)
    EditText login_phone_yzm;
    @BindView(R.id.findpwdback_get_verificationcode)
    TextView findpwdback_get_verificationcode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.qq)
    ImageButton qq;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.wx)
    ImageButton wx;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    /**
     * Reused for each bind attempt, and each put overwrites one of the same six keys.
     */
    private HashMap<String, String> bindParams = new HashMap<>();
    /**
     * state, username, header_img and openid are set by authListener.onComplete and read later by
     * clickSearch and the SMS request while in bind mode.
     */
    private String state = "";
    private String username = "";
    private String header_img = "";
    private String openid = "";

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Disables the qq, wx and login buttons while the sign-in runs, so a second request
            // cannot start on top of it.
            showprogressBar();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Carries only state and openid for the existence check.
            Map<String, String> existParams = new HashMap<>();
            // WeChat maps to "1", QQ to "2" and Sina to "3". For any other platform neither
            // existParams nor state gets a value, and state keeps whatever it held before.
            if (SHARE_MEDIA.WEIXIN == platform) {
                existParams.put("state", "1");
                state = "1";
            } else if (SHARE_MEDIA.QQ == platform) {
                existParams.put("state", "2");
                state = "2";
            } else if (SHARE_MEDIA.SINA == platform) {
                existParams.put("state", "3");
                state = "3";
            }
            // These keys come from the platform profile map; a missing key gives null, which is
            // stored and sent unchanged.
            username = data.get("name");
            header_img = data.get("iconurl");
            openid = data.get("uid");
            existParams.put("openid", openid);
            // The progress bar stays visible here; showbangding or onError hides it later, while
            // the onGetUser path closes the screen instead.
            getPresenter().isExistMember(existParams);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            hideprogressBar();
            ToastUtils.showToast(context.getApplicationContext(), "登录失败 " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            hideprogressBar();
            // Only WeChat and QQ get a cancel toast; a Sina cancel only hides the progress bar.
            if (SHARE_MEDIA.WEIXIN == platform) {
                ToastUtils.showToast(context.getApplicationContext(), "取消了 微信");
            } else if (SHARE_MEDIA.QQ == platform) {
                ToastUtils.showToast(context.getApplicationContext(), "取消了 QQ");
            }
        }
    };
    Unbinder unbinder;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.thrid_login)
    LinearLayout thridLogin;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initUI() {
       tvTitle.setText(R.string.login);
        Glide.with(this).
                load(R.mipmap.ic_launcher)
                .into(gifId);
        // Returning false lets the EditText still take the touch and focus after the scroll is
        // scheduled.
        login_phone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                changeScrollView();
                return false;
            }
        });
        login_phone_yzm.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                changeScrollView();
                return false;
            }
        });
        // Puts the screen in login mode and resets the code button before the saved phone number
        // is filled in.
        showLogin();
        String phoneNumber = SPUtils.getString(getActivity(),"phone_number");
        login_phone.setText(phoneNumber);
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    /**
     * Re-enables the buttons before showing the error, so the user can retry after a failed
     * request.
     */
    @Override
    public void onError(Throwable e) {
        hideprogressBar();
        showError(e);
    }


    /**
     * 隐藏键盘
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }


    /**
     * The phone number is checked first, so only the first failure is shown; an invalid phone with
     * an empty code shows just the phone message.
     */
    private boolean checkInputKey() {
        if (!TCUtils.isPhoneNumValid(login_phone.getText().toString())) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.login_activity_et_input_phone);
            return false;
        }  else if (StringUtils.isBlank(login_phone_yzm.getText())) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.login_phone_yzm);
            return false;
        }
        return true;
    }

    /**
     * Does nothing beyond the toast unless both inputs pass checkInputKey.
     */
    private void clickSearch() {
        if (checkInputKey()) {
            showprogressBar();
            hideInputMethod(login_phone);
            // In bind mode the platform code, openid and profile fields from the sign-in go to
            // thirdLogin along with the phone and code.
            if (stye == 1) {
                bindParams.put("state", state);
                bindParams.put("mobile", login_phone.getText().toString());
                bindParams.put("yzm", login_phone_yzm.getText().toString());
                bindParams.put("openid", openid);
                bindParams.put("username", username);
                bindParams.put("header_img", header_img);
                getPresenter().thirdLogin(bindParams);
            } else {
                // Plain login sends the trimmed phone and code.
                getPresenter().Login(login_phone.getText().toString().trim(), login_phone_yzm.getText().toString().trim());
            }
        }
    }

    /**
     * Waits 300 ms before scrolling. Passing the view's own height as the target works because
     * ScrollView clamps scrollTo to its largest offset, which moves to the bottom.
     */
    private void changeScrollView() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 300);
    }

    @Override
    public void onGetUser(final UserBean userBean) {
        Log.e("log_hx","start");
        Log.e("log_hx","user_bean = " + userBean);
        Log.e("log_hx","hx_name = " +userBean.getHx_username());
        // Logs out of any existing chat session before signing in with the account from userBean.
        EMClient.getInstance().logout(true);
        EMClient.getInstance().login(userBean.getHx_username().trim(), userBean.getHx_password(), new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("log_hx","onSucces");
                saveUser(userBean);
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            // A chat login error still saves the user and opens the main screen, so chat sign-in
            // failure does not block app login.
            @Override
            public void onError(int code, String error) {
                Log.e("log_hx","error code: " + code + " error:" + error);
                saveUser(userBean);
                startActivity(MainActivity.class);
                finish();
            }
        });

    }

    /**
     * Disables the code button and starts the 60-second countdown, which re-enables it in
     * onFinish.
     */
    @Override
    public void onGetSMS(String data) {
        ToastUtils.showToast(context.getApplicationContext(), "发送成功");
        findpwdback_get_verificationcode.setEnabled(false);
        timer.start();
    }

    @Override
    public void onIsExistMember(UserBean data) {
        // Status "0" switches to bind mode so a phone can be linked; any other status is passed to
        // onGetUser and logged in directly.
        if ("0".equals(data.getStatus())) {
            showbangding();
        } else {
            onGetUser(data);
        }
    }


    @OnClick({R.id.findpwdback_get_verificationcode, R.id.btnLogin, R.id.tv_agreement, R.id.qq, R.id.wx, R.id.ivLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.findpwdback_get_verificationcode:
                // Both modes send code type "3". The last argument is empty in login mode and
                // carries the platform code (for example "2" for QQ) in bind mode.
                if (TCUtils.isPhoneNumValid(login_phone.getText().toString())) {
                    if(stye == 0) {
                        getPresenter().getSMS(login_phone.getText().toString().trim(), "3", "");
                    }else {
                        getPresenter().getSMS(login_phone.getText().toString().trim(), "3", state);
                    }
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), R.string.login_activity_et_input_phone);
                }
                break;
            case R.id.btnLogin:
                clickSearch();
                break;
            case R.id.tv_agreement:
                startWeb("用户协议", "http://show.example//api/Home/xieyi/id/7", "0");

                break;
            case R.id.qq:
                UMShareConfig config = new UMShareConfig();
                // Set before each profile request, so every tap uses this config.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(context).setShareConfig(config);
                UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.wx:
                UMShareConfig config1 = new UMShareConfig();
                config1.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(context).setShareConfig(config1);
                UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            // In bind mode the back arrow returns to the login layout; otherwise it closes the
            // screen.
            case R.id.ivLeft:
                if(stye ==1){
                    showLogin();
                }else {
                    finish();
                }
                break;
        }
    }

    /**
     * Counts 60,000 ms in 1,000 ms ticks and shows whole seconds; at 59,400 ms left the label
     * reads "59秒".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            findpwdback_get_verificationcode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            findpwdback_get_verificationcode.setEnabled(true);
            findpwdback_get_verificationcode.setText("获取验证码");
        }
    };

    @Override
    public void onDestroy() {
        // Cancels the countdown so its ticks stop touching the label once the fragment is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 0 means login mode and 1 means bind mode; clickSearch, the SMS request and the back arrow
     * all branch on it.
     */
    private int stye = 0;
    private void showLogin(){
        stye = 0;
       tvTitle.setText(R.string.login);
        thridLogin.setVisibility(View.VISIBLE);
        qq.setVisibility(View.VISIBLE);
        wx.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
        tvAgreement.setVisibility(View.VISIBLE);
        btnLogin.setText("登录");
        // CountDownTimer.cancel does not run onFinish, so it is called directly to re-enable the
        // button and restore its label.
        timer.cancel();
        timer.onFinish();
    }
    /**
     * Switches to bind mode: third-party buttons and the agreement link are hidden, the title bar
     * with the back arrow is shown, and any running countdown is reset.
     */
    private void showbangding(){
        stye = 1;
       tvTitle.setText("绑定手机");
        thridLogin.setVisibility(View.GONE);
        qq.setVisibility(View.GONE);
        wx.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        tvAgreement.setVisibility(View.INVISIBLE);
        btnLogin.setText("绑定手机");
        timer.cancel();
        timer.onFinish();
        hideprogressBar();
    }

    /**
     * Disables every button that can start a login request while one is in flight.
     */
    private void showprogressBar(){
        progressBar.setVisibility(View.VISIBLE);
        qq.setEnabled(false);
        wx.setEnabled(false);
        btnLogin.setEnabled(false);
    }
    private void hideprogressBar(){
        progressBar.setVisibility(View.GONE);
        qq.setEnabled(true);
        wx.setEnabled(true);
        btnLogin.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result to UMShareAPI, which needs it to finish a QQ or WeChat
        // sign-in started from this fragment.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
