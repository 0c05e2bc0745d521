/*
 * Lets the user pay for one order through the Ping++ payment SDK. newInstance stores the order
 * number, amount and type. initUI shows the amount, and initData builds a request map from the
 * stored user's id and token plus the order number. A click on either payment row adds its channel
 * string to that map and asks the presenter for a charge. onMallOrdersAlipay turns the returned
 * charge into JSON and starts PaymentActivity. The outcome comes back in onActivityResult, where
 * success and fail report a status only when type is 0.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.PayPresenter;
import com.selreren.tv.mvp.view.Mall.IPayView;
import com.selreren.tv.util.SpSingleInstance;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页面
 */
public class ShoppingCartPayFragment extends BaseFragment<IPayView, PayPresenter> implements IPayView {

    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    private String orderId;
    private String Total;
    private int type;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    /**
     * Request map filled in initData and shared by both payment rows; each click overwrites the
     * "type" key, so a second click swaps the channel instead of adding a second one.
     */
    private Map<String, String> params = new HashMap<>();


    public ShoppingCartPayFragment() {

    }

    /**
     * The order number, amount and type are kept in fields and in the arguments bundle, which
     * initUI reads them back from when the system recreates the page.
     */
    public static ShoppingCartPayFragment newInstance(String Id, String Total, int type) {
        Bundle args = new Bundle();
        ShoppingCartPayFragment fragment = new ShoppingCartPayFragment();
        fragment.orderId = Id;
        fragment.Total = Total;
        fragment.type = type;
        args.putString("order_id", Id);
        args.putString("total", Total);
        args.putInt("type", type);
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
    }


    @Override
    public void onGetPay(String extralCharge) {

    }

    /**
     * 获取支付凭据成功，启动支付
     */
    @Override
    public void onMallOrdersAlipay(TopUpAlipayBean charge) {
        // Gson writes the bean as the JSON charge that PaymentActivity reads from its CHARGE
        // extra. The request code is what lets onActivityResult pick this result out from any
        // others.
        String extraCharge = new Gson().toJson(charge);
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", extraCharge);
        startActivityForResult(intent, Pingpp.REQUEST_CODE_PAYMENT);
    }

    @Override
    public int getRootViewId() {
        return R.layout.pay_fragment;
    }

    @Override
    public void initUI() {
        orderId = getArguments().getString("order_id");
        Total = getArguments().getString("total");
        type = getArguments().getInt("type");
        tvTitle.setText("支付");
        // The amount is shown exactly as passed in, so "99.00" is displayed as "¥ 99.00".
        total.setText("¥ " + Total);

    }

    @Override
    public void initData() {
        // A stored user bean is required here, since its id and token are read straight away
        // without a check.
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        params.put("order_no", orderId);
    }

    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.rl_zfb, R.id.rl_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.rl_zfb://支付宝
                params.put("type", "alipay");
                // The map's "type" entry is the channel string, while the int type passed beside
                // it is the order kind given to newInstance; the presenter gets both.
                getPresenter().getMallOrdersAlipay(params, type);
                break;
            case R.id.rl_wx://微信
                params.put("type", "wx");
                getPresenter().getMallOrdersAlipay(params, type);
                break;

        }
    }

    /**
     * 支付结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK reply is examined. Its "pay_result" string then picks the branch.
        // "success" reports and closes the page. "fail" and "cancel" toast and report but leave
        // the page open so the user can retry. "invalid" only toasts. Any other value does
        // nothing.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {//支付成功
                    success();
                    finish();

                } else if (result.equals("fail")) {//支付失败
                    ToastUtils.showToast(getContext(), "支付失败");
                    fail();
                } else if (result.equals("cancel")) {
                    ToastUtils.showToast(getContext(), "取消支付");
                    fail();
                } else if (result.equals("invalid")) {
                    ToastUtils.showToast(getContext(), "请先安装微信客户端");
                }
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 附加信息
            }
        }
    }

    /**
     * 支付成功
     */
    private void success() {
        // Status "1" is reported for success, and only for order type 0; for any other type
        // nothing is reported and the page just closes.
        switch (type) {
            case 0://普通商品
                startPaySuccrss(orderId, type, "1");
                break;
        }
    }

    /**
     * 支付失败
     */
    private void fail() {
        // Called for both "fail" and "cancel", so both send status "2" for type 0 and nothing for
        // other types.
        switch (type) {
            case 0://普通商品
                startPaySuccrss(orderId, type, "2");
                break;
        }
    }

}
