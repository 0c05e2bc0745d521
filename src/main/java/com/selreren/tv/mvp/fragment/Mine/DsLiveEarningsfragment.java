/*
 * Lets the user turn a ticket balance into a cash withdrawal to a bank card. onResume asks the
 * presenter for the withdrawal info, and onGetWithdrawInfo stores the ratio, the ticket balance
 * and the card id that later requests need. Each edit of the amount field recomputes the cash
 * value into money. The withdrawal button sends money with the card id, or first opens a dialog
 * when the typed tickets exceed the balance. The reply to the withdrawal request arrives in
 * onGetState and closes the screen.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.WithdrawBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.DaLiveEarningsPresenter;
import com.selreren.tv.mvp.view.Mine.IDsLiveearningsView;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

import java.text.NumberFormat;

public class DsLiveEarningsfragment extends BaseFragment<IDsLiveearningsView, DaLiveEarningsPresenter> implements IDsLiveearningsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.genggai)
    TextView genggai;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_longpiao)
    EditText etLongpiao;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.dragon_ticket)
    TextView dragonTicket;
    @BindView(R.id.can_carry)
    TextView canCarry;
    @BindView(R.id.to_book_value)
    TextView toBookValue;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.withdrawal_btn)
    TextView withdrawalBtn;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    /**
     * Last text typed into the ticket field. It is empty until the first edit, and the withdrawal
     * button refuses to submit while it stays empty.
     */
    private String diamond = "";
    private UserBean userBean;
    /**
     * Tickets-to-cash multiplier as a decimal string from the withdrawal info, parsed again on
     * every edit and in the over-balance dialog.
     */
    private String ratio;
    /**
     * Id of the bound card from the withdrawal info, sent with each withdrawal request.
     */
    private String card_id;
    /**
     * Cash value that gets submitted: the typed amount times ratio, set on each edit, or the full
     * balance when the over-balance dialog offers it.
     */
    private double money = 0;
    public static DsLiveEarningsfragment newInstance() {
        Bundle args = new Bundle();

        DsLiveEarningsfragment fragment = new DsLiveEarningsfragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Ticket balance from the withdrawal info, compared with the typed count before submitting.
     */
    private Double amount = 0.0;

    @Override
    public void onGetState(String data) {
        // Any reply to the withdrawal request closes the screen, and the returned string is not
        // read.
        finish();
    }

    @Override
    public void onGetWithdrawInfo(WithdrawBean data) {
        // With no card, the link reads as a bind action and the account text keeps what it had.
        // Otherwise it reads as a change action and shows the card number.
        if (data.getCard().getCard() == null) {
            genggai.setText("绑定");
        } else {
            genggai.setText("更改");
            tvAccount.setText(data.getCard().getBank_card());
        }
        ratio = data.getRatio();
        amount = Double.parseDouble(data.getAmount());
        // Full balance in cash, only shown: money keeps the typed amount's value when this is
        // refetched on resume. For example, amount "150" with ratio "0.1" gives 15.0, shown as
        // "15.00" because at least two fraction digits are forced. Grouping and decimal sign
        // follow the device locale.
        double balance = amount * Double.parseDouble(ratio);
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumFractionDigits(2);
        canCarry.setText(numberFormat.format(balance) + "");
        dragonTicket.setText(data.getAmount());
        card_id = data.getCard().getId();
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
    public int getRootViewId() {
        return R.layout.live_earnings_fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.live_earnings);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.withdrawal_record);
        tvRight.setTextColor(getResources().getColor(R.color.tab_text_color_selected));
        etLongpiao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field leaves money and the shown value at the last non-empty
                // amount. diamond still becomes empty, so the button asks for input instead of
                // submitting.
                diamond = s + "";
                if (!diamond.equals("")) {
                    double yinpiao = Double.parseDouble(diamond);
                    // For example, 50 typed with ratio "0.5" gives money 25.0, shown as "25.0元"
                    // because plain double concatenation is used here, not the formatter used for
                    // the balance.
                    money = yinpiao * Double.parseDouble(ratio);
                    toBookValue.setText(money + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The user is read once here, and its id and token are used by the requests in onResume
        // and the click handler.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public DaLiveEarningsPresenter createPresenter() {
        return new DaLiveEarningsPresenter(getApp());
    }


    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.genggai, R.id.agreement, R.id.withdrawal_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                startWithdrawRecord();
                break;
            case R.id.genggai:
                //更改银行卡
                startBindPay();
                break;
            case R.id.agreement:
                startWeb(getText(R.string.silver_ticket_agreement).toString(), "http://app.example//api/Home/xieyi/id/9", "0");
                break;
            case R.id.withdrawal_btn:
                // diamond is empty before the first edit and again after the field is cleared.
                if (TextUtils.isEmpty(diamond)) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入银票数");
                    return;
                }
                // More tickets than the balance: the dialog offers to withdraw the whole balance.
                if (Double.parseDouble(diamond) > amount) {
                    chaochuyu_e();
                    return;
                }

                // Sends the cash value, not the ticket count, as a string built from the double.
                getPresenter().getData(userBean.getUser_id(),
                        userBean.getToken(), card_id, money+"");
                break;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so balance, ratio and card id are refetched each time the screen
        // returns to the foreground.
        getPresenter().getWithdrawInfo(userBean.getUser_id(),
                userBean.getToken());
        super.onResume();
    }

    private void chaochuyu_e() {
        // Overwrites money with the full balance in cash before asking, so the shown value and a
        // confirmed request both use the whole balance. Cancelling leaves money at that value.
        money = amount * Double.parseDouble(ratio);
        toBookValue.setText(money + "元");
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("超出余额\n点击确定全部提现");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().getData(userBean.getUser_id(),
                        userBean.getToken(), card_id, money + "");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
