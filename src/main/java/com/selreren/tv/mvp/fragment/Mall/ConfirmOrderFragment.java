/*
 * Shows an order confirmation screen with the delivery address, the goods to buy and the total,
 * and turns a settlement tap into an order followed by payment. initUI wires an empty list and
 * adapter into the goods RecyclerView, initData reads the stored user, and every onResume asks the
 * presenter for goods data using that user's id and token. The presenter answers through getAddres
 * and getGoodsList, which fill goodsAddress, allAmount and the views. Settlement sends the address
 * and the form text to the presenter, and its getOrderId callback starts payment with allAmount
 * and closes the screen. Any reported error is shown and also closes the screen.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.ConfirCorderBean;
import com.selreren.tv.bean.GenerateOrderBean;
import com.selreren.tv.bean.ShoppingCartBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mall.ConfirmOrderAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.ConfirorderPresenter;
import com.selreren.tv.mvp.view.Mall.IConfirOrderView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfirmOrderFragment extends BaseFragment<IConfirOrderView, ConfirorderPresenter> implements IConfirOrderView {
    /**
     * Amount handed to startPay, set only by getAddres. It is the raw server amount when postage
     * is "0"; otherwise it is amount plus postage, formatted to two decimals.
     */
    private String allAmount;

    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    @BindView(R.id.et_invoice_looked_up)
    EditText etInvoiceLookedUp;

    @BindView(R.id.et_message)
    EditText etMessage;

    @BindView(R.id.goods_list)
    RecyclerView goodsList;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.ivRight)
    ImageView ivRight;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.all_address)
    LinearLayout allAddress;

    @BindView(R.id.money)
    TextView money;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.order_pei_song_fang_shi)
    TextView peiSongFangShi;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.settlement)
    TextView settlement;

    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;

    @BindView(R.id.total_price)
    TextView totalPrice;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private UserBean userBean;
    /**
     * Last address and amount data from the presenter. It stays null until the first getAddres
     * call, and settlement checks for that.
     */
    private ConfirCorderBean goodsAddress = null;
    private ConfirmOrderAdapter adapter = null;
    private List<ShoppingCartBean.ListBean> listBeanList = null;
    private List<ConfirCorderBean.GoodsBean> goodsBeanList = null;

    public static ConfirmOrderFragment newInstance() {
        Bundle args = new Bundle();
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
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
        // A failed load and a failed order creation both end the screen once the error has been
        // shown.
        showError(e);
        finish();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_confirm_order;
    }

    @Override
    public void initUI() {
        this.goodsBeanList = new ArrayList<>();
        this.tvTitle.setText("确认订单");
        this.goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new ConfirmOrderAdapter(getContext(), this.goodsBeanList);
        this.goodsList.setAdapter(this.adapter);
    }

    @Override
    public void initData() {
        // onResume and the settlement click dereference userBean without a null check, so it has
        // to be loaded before either runs.
        this.userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public ConfirorderPresenter createPresenter() {
        return new ConfirorderPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.settlement, R.id.all_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                return;
            case R.id.settlement:
                // An address not loaded yet or an empty address string blocks ordering. getAddres
                // stores such data before returning early, so this check sees it.
                if (this.goodsAddress == null || TextUtils.isEmpty(this.goodsAddress.getAddress().getAddress())) {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "请选择收货地址");
                    return;
                }
                // A server postage of "0" sends has_postage "1" with postage "0". Any other value,
                // e.g. "6", sends "2" plus that string unchanged, matching the freight shown by
                // getAddres.
                String has_postage = "1";
                String postage = "0";
                if (!"0".equals(this.goodsAddress.getAddress().getPostage())) {
                    has_postage = "2";
                    postage = this.goodsAddress.getAddress().getPostage();
                }
                // Arguments in order: user id, token, receiver name, phone, address, the message
                // text, a fixed "2", the invoice field's text, has_postage and postage. The
                // resulting order number comes back through getOrderId.
                getPresenter().getOrderId(this.userBean.getUser_id(), this.userBean.getToken(), this.goodsAddress.getAddress().getName(), this.goodsAddress.getAddress().getPhone(), this.goodsAddress.getAddress().getAddress(), this.etMessage.getText().toString(), "2", this.etInvoiceLookedUp.getText().toString(), has_postage, postage);
                return;
            case R.id.all_address:
                startReceiveAddress();
                return;
            default:
                return;
        }
    }

    @Override
    public void getAddres(ConfirCorderBean data) {
        this.goodsAddress = data;
        // When the address is empty, only the receiver line shows a prompt. The method returns
        // before the totals and allAmount are touched, so they keep their earlier values.
        if (TextUtils.isEmpty(data.getAddress().getAddress())) {
            this.name.setText("请添加地址");
            this.address.setText("");
            this.phone.setText("");
            return;
        }
        this.allAmount = data.getAmount();
        this.totalPrice.setText("¥ " + this.allAmount);
        // Postage "0" shows a fixed delivery label and leaves the total equal to the server
        // amount.
        if ("0".equals(data.getAddress().getPostage())) {
            this.peiSongFangShi.setText("商家配送");
        } else {
            // If the amount or postage string is not numeric, the Double.parseDouble calls below
            // throw NumberFormatException.
            String postage = data.getAddress().getPostage();
            this.peiSongFangShi.setText("运费 " + postage);
            // "0.00" with English symbols always gives two decimals and a point, e.g. "12.5" +
            // "6" gives "18.50", and "0.3" + "0.2" gives "0.50". With zero postage, allAmount
            // stays the raw server string.
            this.allAmount = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH)).format(Double.parseDouble(this.allAmount) + Double.parseDouble(postage));
        }
        this.money.setText("¥ " + this.allAmount);
        this.address.setText("收货地址： " + data.getAddress().getAddress());
        this.name.setText("收货人：" + data.getAddress().getName());
        this.phone.setText(data.getAddress().getPhone());
    }

    @Override
    public void getGoodsList(List<ConfirCorderBean.GoodsBean> data) {
        // The list is replaced rather than appended to, so repeated onResume loads do not
        // duplicate goods.
        this.goodsBeanList.clear();
        this.goodsBeanList.addAll(data);
        int size = 0;
        // The count is the sum of each item's quantity, not the number of rows: quantities "2" and
        // "3" give 5. A non-integer quantity throws NumberFormatException.
        for (ConfirCorderBean.GoodsBean bean : this.goodsBeanList) {
            size += Integer.parseInt(bean.getNumber());
        }
        this.number.setText("共" + size + "件商品  总共：");
        // The adapter is also refilled from data, separately from goodsBeanList.
        this.adapter.clear();
        this.adapter.addAll(data);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderId(GenerateOrderBean data) {
        // The payment screen gets the order number, the total from getAddres including postage,
        // and a fixed 0. This screen closes right after.
        startPay(data.getOrder_no(), this.allAmount, 0);
        finish();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made while another screen was on top, such as the
        // one opened by the address row, appear on return. The presenter call runs before
        // super.onResume.
        getPresenter().getGoodsData(this.userBean.getUser_id(), this.userBean.getToken(), "");
        super.onResume();
    }
}
