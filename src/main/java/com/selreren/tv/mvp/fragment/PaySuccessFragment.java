/*
 * Shows the result of paying for an order. initUI reads the order number and status from the
 * arguments and chooses the result and tip texts. The buttons either open that order's details or
 * close the screen. The fields are set both directly in newInstance and from the arguments in
 * initUI, so the arguments are what count after recreation.
 */
package com.selreren.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.mvp.base.CommonFragment;

/**
 * 支付结果: status "1" (paid) or anything else (the order stays unpaid), with the order number
 * and a way to the order or back.
 */
public class PaySuccessFragment extends CommonFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pay_result)
    TextView payResult;
    @BindView(R.id.pay_tips)
    TextView payTips;
    @BindView(R.id.pay_order_no)
    TextView payOrderNo;

    /**
     * The order number shown, and the one whose details the look-order button opens.
     */
    private String orderId;
    /**
     * Compared with "1" only; any other value, null included, shows the unpaid texts.
     */
    private String status;

    /**
     * payType is 0 (an order of regular goods), the only kind that opens this screen.
     */
    public static PaySuccessFragment newInstance(String orderId, int payType, String status) {
        Bundle args = new Bundle();
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.orderId = orderId;
        fragment.status = status;
        args.putString("orderId", orderId);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void initUI() {
        // Read again from the arguments because these survive the fragment being recreated and the
        // fields do not.
        orderId = getArguments().getString("orderId");
        status = getArguments().getString("status");
        tvTitle.setText("支付结果");
        // Calling equals on the literal means a null status falls to the unpaid branch instead of
        // throwing.
        if ("1".equals(status)) {
            payResult.setText("支付成功");
            payTips.setText("我们会尽快为您发货");
        } else {
            payResult.setText("订单未支付");
            payTips.setText("可在订单详情中重新付款");
        }
        payOrderNo.setText("订单编号：" + orderId);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.ivLeft, R.id.look_order, R.id.go_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_order:
                // The details are opened first, then this screen is finished, so it is not
                // returned to from the details.
                startOrderDateiles(orderId);
                finish();
                break;
            case R.id.ivLeft:
            case R.id.go_back:
                finish();
                break;
        }
    }
}
