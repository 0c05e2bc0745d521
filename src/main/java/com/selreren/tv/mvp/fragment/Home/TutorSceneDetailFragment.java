/*
 * Shows the detail of an on-site guidance item, lets the user choose how many places to book, and
 * turns the booking into an order that is handed to payment. newInstance stores the id and type,
 * initUI reads them back and for type "1" switches to a view-only layout, and initData asks the
 * presenter for the detail using the stored user's id and token. onGetTutorSceneDetail fills the
 * views and sets the unit price, the minus and plus buttons recompute the total from it, and
 * sign-up sends the total and count with the shared params map. ongetAddClassOrdr then passes the
 * returned order data to startPay.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.TutorSceneDetailPresenter;
import com.selreren.tv.mvp.view.Mine.ITutorSceneDetailView;
import com.selreren.tv.util.SpSingleInstance;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 现场指导详情
 */

public class TutorSceneDetailFragment extends BaseFragment<ITutorSceneDetailView, TutorSceneDetailPresenter> implements ITutorSceneDetailView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_select_number)
    TextView tv_select_number;
    @BindView(R.id.tv_tutor_shuliang)
    TextView tv_tutor_shuliang;
    @BindView(R.id.tv_tutor_jiage)
    TextView tv_tutor_jiage;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.dynamic_num)
    LinearLayout dynamicNum;
    @BindView(R.id.max_num)
    TextView maxNum;
    @BindView(R.id.ll_tutor_max_number)
    LinearLayout llMaxNumber;
    @BindView(R.id.yi_num)
    TextView yiNum;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.jian)
    TextView jian;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.jia)
    TextView jia;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.total_price)
    TextView totalPrice;
    /**
     * Sent as the "id" of both the detail request and the order, and appended to the web page
     * address.
     */
    private String detail_id;
    /**
     * Only the value "1" changes behaviour; any other value, null included, keeps the bookable
     * layout.
     */
    private String detail_type;
    private UserBean userBean;
    /**
     * Created in initUI and filled with uid, token and id in initData, so initUI must run first;
     * sign-up then adds amount and number to the same map, overwriting them on each tap.
     */
    private Map<String, String> params;
    /**
     * Both counts are parsed with Integer.parseInt, so a non-numeric value from the server throws
     * NumberFormatException before any view is filled.
     */
    private int Limit_value;
    private int value;
    /**
     * The unit price, from which every total is computed as Price * nums.
     */
    private double Price;
    /**
     * The chosen count starts at 1, and the minus button never takes it below 1.
     */
    private int nums = 1;
    /**
     * The running total, sent as "amount" and passed to startPay; it holds the unit price until
     * the count is changed.
     */
    private double zongPrice;

    /**
     * The id and type are kept in fields and in the arguments, which a recreated screen reads in
     * initUI.
     */
    public static TutorSceneDetailFragment newInstance(String detail_id, String type) {
        Bundle args = new Bundle();
        TutorSceneDetailFragment fragment = new TutorSceneDetailFragment();
        fragment.detail_id = detail_id;
        fragment.detail_type = type;
        args.putString("detail_id", detail_id);
        args.putString("detail_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_tutor_scene_detail;
    }

    @Override
    public void initUI() {
        // Reading from the arguments rather than the fields keeps the values when the fragment is
        // recreated without going through newInstance.
        detail_id = getArguments().getString("detail_id");
        detail_type = getArguments().getString("detail_type");
        params = new HashMap<>();
        tvTitle.setText(getString(R.string.home_xianchang));
        // For type "1" the screen is read-only: the limit row, the count and the bottom bar with
        // the counter and sign-up button are hidden, and the price and total labels are reused for
        // a count and a sum.
        if ("1".equals(detail_type)) {
            llMaxNumber.setVisibility(View.GONE);
            dynamicNum.setVisibility(View.GONE);
            tv_tutor_shuliang.setVisibility(View.VISIBLE);
            bottomRl.setVisibility(View.GONE);
            tv_tutor_jiage.setText("报名数量");
            money.setTextColor(Color.parseColor("#333333"));
            tv_select_number.setText("合计");
        }

    }

    @Override
    public void initData() {
        // The user comes from the shared-preference singleton; its id and token go both into
        // params for the later order and straight into the detail request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        params.put("id", detail_id);
        getPresenter().getTutorSceneDetail(userBean.getUser_id(), userBean.getToken(), detail_id);
    }

    @NonNull
    @Override
    public TutorSceneDetailPresenter createPresenter() {
        return new TutorSceneDetailPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        showError(e, "失败");
    }

    @OnClick({R.id.ivLeft, R.id.jian, R.id.jia, R.id.sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.jian:
                // Example: Price 149.25 and nums 2 gives nums 1 and total 149.25; at nums 1 the
                // tap does nothing.
                if (nums > 1) {
                    nums--;
                    zongPrice = Price * nums;
                    // The default-locale NumberFormat allows up to two decimals and drops trailing
                    // zeros, so 298.50 shows as "298.5" and, in an English locale, 1234.5 as
                    // "1,234.5".
                    NumberFormat priceFormat = NumberFormat.getNumberInstance();
                    priceFormat.setMaximumFractionDigits(2);
                    totalPrice.setText("¥ " + priceFormat.format(zongPrice));
                    num.setText("" + nums);
                }
                break;
            case R.id.jia:

                // There is no upper limit here; Price 99.9 with nums going from 1 to 2 shows "¥
                // 199.8".
                nums++;
                zongPrice = Price * nums;
                NumberFormat priceFormat = NumberFormat.getNumberInstance();
                priceFormat.setMaximumFractionDigits(2);
                totalPrice.setText("¥ " + priceFormat.format(zongPrice));
                num.setText("" + nums);
                break;
            case R.id.sign_up:
                // The amount is sent with two decimals, e.g. "298.50"; ongetAddClassOrdr passes the
                // same to startPay.
                params.put("amount", String.format(Locale.US, "%.2f", zongPrice));
                params.put("number",""+nums);
                getPresenter().getAddClassOrdr(params);
                break;
        }
    }

    @Override
    public void onGetTutorSceneDetail(TutorSceneDetailBean data) {
        // Parsing comes first, so bad numbers stop the method before the image or any text is set.
        Limit_value = Integer.parseInt(data.getLimit_value());
        value = Integer.parseInt(data.getValue());
        Price = Double.valueOf(data.getPrice());
        Glide.with(getContext())
                .load(data.getImg())
                .placeholder(R.drawable.mine_default_avatar)
                .into(img);
        title.setText(data.getName());
        address.setText(data.getAddress());
        intro.setText(data.getIntro());
        maxNum.setText("满" + data.getLimit_value() + "人开班" + "  已报名");
        yiNum.setText(data.getValue() + "人");
        money.setText("¥ " + data.getPrice());

        // The total shows the server's price text as is, while zongPrice is reset to the parsed
        // unit price; nums is left as it was.
        totalPrice.setText("¥ " + data.getPrice());
        zongPrice = Price;
        web.loadUrl("http://tutor.example//api/home/tutorWebView/id/" + detail_id);
        // In the read-only layout the price field shows the booked number and the quantity label
        // shows the amount, matching the relabelling done in initUI.
        if ("1".equals(detail_type)) {
            money.setText(data.getNumber());
            tv_tutor_shuliang.setText(data.getAmount());

        }
    }

    @Override
    public void ongetAddClassOrdr(String data) {
        // The amount is formatted the same way as the "amount" sent with the order; the third
        // argument is the constant 4, where TutorTeachFragment passes 2.
        startPay(data, String.format(Locale.US, "%.2f", zongPrice), 4);
    }
}
