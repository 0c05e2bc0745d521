/*
 * Shows a bottom sheet with the target user's avatar, name, sex and ID, lets the user pick an
 * upgrade tier, and hands the choice back over EventBus. newInstance puts the bean into the
 * arguments. onCreateView inflates and binds the views, and onActivityCreated, which runs after
 * it, calls initData to read the bean back and fill them. initData and the tier clicks keep status
 * and price in step with the highlighted tier, starting at "3" with the zuan price. Confirming
 * copies that pair into the bean and posts it; the rules link posts a plain string instead; a
 * subscriber elsewhere handles both.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.UpgradeShowBean;
import com.bumptech.glide.Glide;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

public class MemberUpgradeWindow extends BottomSheetDialogFragment {
    Unbinder unbinder;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.colse)
    ImageView colse;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.user_id)
    TextView userId;
    @BindView(R.id.zuanshi)
    LinearLayout zuanshi;
    @BindView(R.id.gaoji)
    LinearLayout gaoji;
    @BindView(R.id.putong)
    LinearLayout putong;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.rules)
    TextView rules;
    /**
     * status and price are always set together and hold the tier code and price of the current
     * highlight until confirm copies them into the bean.
     */
    private String status;
    private String price;
    @BindView(R.id.zj_money)
    TextView zjMoney;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.zj)
    TextView zj;

    UpgradeShowBean data;

    public static MemberUpgradeWindow newInstance(UpgradeShowBean data) {
        Bundle args = new Bundle();
        MemberUpgradeWindow fragment = new MemberUpgradeWindow();
        // The bean is also kept in the Bundle, so the sheet restored after recreation has it.
        fragment.data = data;
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.member_uprade_window, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         initData();
    }

    private void initData() {
        // Replaces the field set in newInstance with the bean from the Bundle; the views are
        // already bound because onCreateView runs before onActivityCreated.
        data = (UpgradeShowBean) getArguments().getSerializable("data");
        name.setText(data.getUsername());
        // Only a sex value of "1" picks the man icon; every other value gets the woman icon.
        if (data.getSex().equals("1")){
            sex.setImageResource(R.drawable.gxb_man);
        }else {
            sex.setImageResource(R.drawable.gxb_woman);
        }
        // The label is built by concatenation, so a zuan price of 98 shows as "¥ 98".
        zjMoney.setText("¥ "+data.getZuan_price());
        userId.setText("ID:"+data.getId());
        Glide.with(getContext()).load(data.getImg()).placeholder(R.drawable.mine_default_avatar).bitmapTransform(new CropCircleTransformation(getContext())).into(img);
        data.setMoney(data.getZuan_price()+"");
        time.setText("有效期："+data.getDate_value());
        // The literal is compared against the status, so a null status just leaves gaoji visible;
        // a status of "2" hides it, leaving zuanshi and putong.
        if ("2".equals(data.getStatus())){
            gaoji.setVisibility(View.GONE);
        }
        // This default matches what a zuanshi click sets, so confirming without tapping a tier
        // orders the zuanshi tier at the zuan price.
        status = "3";
        price = data.getZuan_price()+"";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, and unbinding here drops the view references while the
        // fragment object itself may live on.
        unbinder.unbind();
    }


    @OnClick({R.id.yes, R.id.zuanshi, R.id.gaoji, R.id.putong, R.id.colse,R.id.rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yes:
                // This writes into the bean it was given (a copy once restored), then posts it. The
                // subscriber reads getStatus and getMoney from it to place the order.
                data.setStatus(status);
                data.setMoney(price);
                EventBus.getDefault().post(data);
                dismiss();
                break;
            case R.id.zuanshi:
                // Each tier click redraws the price, moves the filled background to the tapped
                // option and records its code and price; for example, gaoji with a gao price of
                // 198 sets status "2" and price "198".
                zjMoney.setText("¥ "+data.getZuan_price());
                zuanshi.setBackgroundResource(R.drawable.member_fill_btn_bg);
                gaoji.setBackgroundResource(R.drawable.member_kong_btn_bg);
                putong.setBackgroundResource(R.drawable.member_kong_btn_bg);
                status = "3";
                price = data.getZuan_price()+"";
                break;
            case R.id.gaoji:
                zjMoney.setText("¥ "+data.getGao_price());
                zuanshi.setBackgroundResource(R.drawable.member_kong_btn_bg);
                gaoji.setBackgroundResource(R.drawable.member_fill_btn_bg);
                putong.setBackgroundResource(R.drawable.member_kong_btn_bg);
                status = "2";
                price = data.getGao_price()+"";
                break;
            case R.id.putong:
                break;
            case R.id.colse:
              dismiss();
                break;
            case R.id.rules:
               // The subscriber opens the rules page for any String event, so the content of this
               // string is not checked.
               EventBus.getDefault().post("rules");
                break;
        }
    }

}
