/*
 * Shows the coin balance and a radio list of top-up choices, then runs a payment for the checked
 * one. initData reads the saved user and asks MyAccountPresenter for the account, and onGetAccount
 * rebuilds the buttons and the prices list together. A pay button sends a request map built from
 * the checked choice. The presenter answers in onGetTopUpAccount with a charge, which goes to
 * PaymentActivity as JSON. onActivityResult turns the returned pay_result into a toast and reloads
 * the account on success.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;
import com.selreren.tv.R;
import com.selreren.tv.bean.MyAccountBean;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.MyAccountPresenter;
import com.selreren.tv.mvp.view.Mine.IMyAccountView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的钱包: the coins held and the top-up choices. A top-up asks the backend for a Ping++ charge
 * for the chosen choice and channel and hands it to Ping++'s PaymentActivity, whose answer comes
 * back to onActivityResult; a paid top-up reloads the balance.
 */
public class MyAccountFragment extends BaseFragment<IMyAccountView, MyAccountPresenter> implements IMyAccountView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.account_money)
    TextView accountMoney;
    @BindView(R.id.account_prices)
    RadioGroup accountPrices;

    /**
     * Set in initData from the saved session and reused by topUp and by the reload after payment.
     */
    private UserBean userBean;
    /**
     * Must match the radio buttons in the group one to one, so onGetAccount clears and refills
     * both in the same pass.
     */
    private final List<MyAccountBean.ListBean> prices = new ArrayList<>();

    public static MyAccountFragment newInstance() {
        Bundle args = new Bundle();
        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_account;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的钱包");
        tvRight.setText("充值记录");
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getMyAccount(userBean.getUser_id(), userBean.getToken());
    }

    @NonNull
    @Override
    public MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(getApp());
    }

    @Override
    public void onGetAccount(MyAccountBean bean) {
        // A missing balance shows as 0 rather than the text null.
        accountMoney.setText(bean.getMoney() == null ? "0" : bean.getMoney());
        // Read before the group is emptied so a reload keeps the user's choice; for example, if id
        // 3 was checked and the new list still has three or more entries, id 3 is checked again.
        int checked = accountPrices.getCheckedRadioButtonId();
        prices.clear();
        // clearCheck first so the group reports no checked id while the old buttons are removed.
        accountPrices.clearCheck();
        accountPrices.removeAllViews();
        if (bean.getList() != null) {
            prices.addAll(bean.getList());
        }
        // Each choice's id in the group is its index + 1, so the checked id finds its choice.
        for (int i = 0; i < prices.size(); i++) {
            // Buttons are created in code, so setTextSize takes sp and setPadding takes pixels.
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText("¥" + prices.get(i).getPrice() + "    " + prices.get(i).getCoin() + " 币");
            button.setTextSize(15);
            button.setPadding(0, 24, 0, 24);
            accountPrices.addView(button);
        }
        // With an empty list nothing is checked and topUp will refuse. Otherwise an old id outside
        // 1..size, or -1 for nothing checked, falls back to the first choice; for example, id 5
        // with three choices checks id 1.
        if (!prices.isEmpty()) {
            accountPrices.check(checked > 0 && checked <= prices.size() ? checked : 1);
        }
    }

    @Override
    public void onGetTopUpAccount(TopUpAlipayBean charge) {
        // The backend's charge object is passed whole as JSON, and the request code lets
        // onActivityResult recognise the answer.
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, new Gson().toJson(charge));
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a result other than RESULT_OK, or a missing data Intent are ignored
        // without a toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            // Each comparison puts the literal first, so a missing extra (null) falls through to
            // the failure toast.
            String result = data.getStringExtra("pay_result");
            if ("success".equals(result)) {
                ToastUtils.showToast(context, "充值成功");
                // Only a paid top-up reloads; this refreshes the balance and rebuilds the choices
                // while keeping the checked one.
                getPresenter().getMyAccount(userBean.getUser_id(), userBean.getToken());
            } else if ("cancel".equals(result)) {
                ToastUtils.showToast(context, "取消支付");
            } else if ("invalid".equals(result)) {
                ToastUtils.showToast(context, "请先安装微信客户端");
            } else {
                ToastUtils.showToast(context, "支付失败");
            }
        }
    }

    /** Asks for a charge for the checked choice through the given channel: alipay or wx. */
    private void topUp(String channel) {
        // -1 means nothing is checked, and an id above the list size matches no choice, so both
        // ask the user to pick an amount.
        int checked = accountPrices.getCheckedRadioButtonId();
        if (checked < 1 || checked > prices.size()) {
            ToastUtils.showToast(context, "请选择充值金额");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        // The checked id is one past the list index; for example, id 2 sends the id of
        // prices.get(1).
        map.put("id", prices.get(checked - 1).getId());
        map.put("type", channel);
        getPresenter().getTopUpAccount(map);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // showError is the only handling; the checked choice and the balance stay as they were.
        showError(e);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.account_alipay, R.id.account_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                startActivity(getFragmentIntent(144));
                break;
            case R.id.account_alipay:
                topUp("alipay");
                break;
            case R.id.account_wx:
                topUp("wx");
                break;
        }
    }
}
