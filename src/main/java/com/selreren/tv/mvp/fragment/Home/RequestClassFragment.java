/*
 * Lets the user ask for a class to be opened by picking an address and a date, then submitting
 * both. initData builds the request map with uid and token. The address is set by a city picker
 * and the date by a date dialog, and the confirm button checks that both texts are non-empty, adds
 * them to the map as address and ask_time and sends it through the presenter. OnTutorClassAsk
 * shows the returned text and closes the screen. initData must run before a submit, since the map
 * is created there.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.fragment.DataAndTimeSelectDialog;
import com.selreren.tv.mvp.presenter.Mine.RequestClassPresenter;
import com.selreren.tv.mvp.view.Mine.IRequestClassView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

public class RequestClassFragment extends BaseFragment<IRequestClassView, RequestClassPresenter> implements IRequestClassView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tiem)
    TextView tiem;
    @BindView(R.id.yes)
    TextView yes;

    private UserBean userBean;
    /**
     * Created in initData and reused, so a second submit overwrites address and ask_time while
     * keeping uid and token.
     */
    private Map<String, String> map;

    private DataAndTimeSelectDialog dataAndTimeSelectDialog;

    public static RequestClassFragment newInstance() {
        Bundle args = new Bundle();
        RequestClassFragment fragment = new RequestClassFragment();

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
    public void onGetRequestClass(TutorSceneDetailBean data) {

    }

    @Override
    public void OnTutorClassAsk(String data) {
        // The returned text is shown with the application context, then the screen closes.
        ToastUtils.showToast(getContext().getApplicationContext(), data);
        finish();
    }

    @Override
    public int getRootViewId() {
        return R.layout.request_class_fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我请开班");
    }

    @Override
    public void initData() {
        map = new HashMap<>();
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
    }

    @NonNull
    @Override
    public RequestClassPresenter createPresenter() {
        return new RequestClassPresenter(getApp());
    }

    /**
     * One handler dispatches the back, confirm, address and date clicks by view id.
     */
    @OnClick({R.id.ivLeft, R.id.yes,R.id.address, R.id.tiem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;

            case R.id.address:
                cityPicker();
                break;
            case R.id.yes:
                String add = address.getText().toString();
                String time = tiem.getText().toString();
                // Both the address and the date must be filled in; if either is empty, a toast
                // asks for them and nothing is sent.
                if (TextUtils.isEmpty(add) || TextUtils.isEmpty(time)) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "请输入时间地址");
                } else {
                    map.put("address", add);
                    map.put("ask_time", time);
                    getPresenter().getTutorClassAsk(map);
                }
                break;
            case R.id.tiem:
                // A new dialog is made on each tap; only the date callback is used, and a chosen
                // time is ignored.
                dataAndTimeSelectDialog = new DataAndTimeSelectDialog();
                dataAndTimeSelectDialog.setListener(new DataAndTimeSelectDialog.dataOrTimeChangedListener() {
                    @Override
                    public void onTime(int hour, int minute) {
                    }
                    @Override
                    public void onData(int year, int month, int day) {
                        // The date is written as year, month and day joined by " - ", with the
                        // numbers exactly as the dialog passes them.
                        tiem.setText(year + " - " + month + " - " + day);
                    }
                });
                dataAndTimeSelectDialog.show(getFragmentManager(), "RequestClassFragment");
                break;
        }
    }

    /**
     * 城市选择器
     */

    private void cityPicker() {
        // The picker opens at a preset province, city and district, shows 10 rows per wheel, and
        // only the province wheel wraps around.
        CityPicker cityPicker = new CityPicker.Builder(getActivity())
                .textSize(16)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#fafafa")
                .titleTextColor("#666666")
                .backgroundPop(0xa0000000)
                .confirTextColor("#EC6B1A")
                .cancelTextColor("#999999")
                .province("北京")
                .city("北京市")
                .district("东城区")
                .textColor(Color.parseColor("#666666"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(10)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // The listener is attached right after show, before the user can make a choice.
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                // Province, city and district are joined with spaces, and this text is what a
                // submit sends as the address.
                address.setText(province + " " + city + " " + district);

            }

            @Override
            public void onCancel() {
            }
        });
    }
}
