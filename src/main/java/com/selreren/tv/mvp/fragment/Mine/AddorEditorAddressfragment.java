/*
 * Adds a new delivery address or edits an existing one. A type of "1" opens an empty form. Any
 * other value fills the name, phone, region and detail fields from the passed bean. The region
 * comes from a three-level city picker, which writes the province, city and district fields that
 * the confirm handler later reads. On confirm, the form and the stored user's id and token go into
 * one map sent to the presenter's add or edit call. Either success callback shows the server text
 * and closes the page.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.AddorEditorAddressPresenter;
import com.selreren.tv.mvp.view.Mine.IAddorEditorAddressView;
import com.selreren.tv.util.SpSingleInstance;
import com.king.base.util.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增地址或编辑地址页面
 */
public class AddorEditorAddressfragment  extends BaseFragment<IAddorEditorAddressView, AddorEditorAddressPresenter> implements IAddorEditorAddressView {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.select_area)
    RelativeLayout selectArea;
    @BindView(R.id.details_address)
    EditText detailsAddress;

    private String type;
    private int addressId;
    /**
     * Read only on the edit path, so in add mode it may be null without harm.
     */
    private ReceiveAddressBean bean;

    /**
     * Set by the picker; an edit starts from the bean's values, so an edit that never opens the
     * picker keeps them.
     */
    private String province= "";
    private String city= "";
    private String district= "";

    /**
     * Reused on every confirm: keys are overwritten each time, and only the edit path adds "id".
     */
    Map<String ,String>map= new HashMap<>();


    public AddorEditorAddressfragment() {

    }

    /**
     * The id, bean and type are kept in fields and in the arguments, from which initUI reads them
     * back when the system recreates the fragment.
     */
    public static AddorEditorAddressfragment newInstance(int id,ReceiveAddressBean bean,String type) {
        Bundle args = new Bundle();
        args.putInt("address_id", id);
        args.putParcelable("address_bean", bean);
        args.putString("type", type);
        AddorEditorAddressfragment fragment = new AddorEditorAddressfragment();
        fragment.addressId =id;
        fragment.type =type;
        fragment.bean =bean;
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
    public void onAddAddress(String data) {
        // The server's reply text is shown as the toast before the page closes; onEditorAddress
        // does the same for edits.
        ToastUtils.showToast(getContext(),data);
        finish();

    }

    @Override
    public void onEditorAddress(String data) {

        ToastUtils.showToast(getContext(),data);
        finish();

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_add_editor_address;
    }

    @Override
    public void initUI() {
        addressId = getArguments().getInt("address_id");
        bean = getArguments().getParcelable("address_bean");
        type = getArguments().getString("type");
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
        // type must not be null here. "1" selects add; every other value selects edit, which then
        // needs a non-null bean.
        if(type.equals("1")){
            tvTitle.setText("新增地址");

        }else{
            tvTitle.setText("编辑地址");
            etName.setText(bean.getName());
            etPhone.setText(bean.getPhone());
            // The three region parts are joined with no separator, so 上海, 上海市 and 虹口区 display as
            // 上海上海市虹口区.
            area.setText(bean.getProvince()+bean.getCity()+bean.getArea());
            province = bean.getProvince();
            city = bean.getCity();
            district = bean.getArea();
            detailsAddress.setText(bean.getAddress());
        }

    }
    private UserBean userBean;
    @Override
    public void initData() {
        // Kept for the confirm click, which reads its id and token at that time.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public AddorEditorAddressPresenter createPresenter() {
        return new AddorEditorAddressPresenter(getApp());
    }


    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.select_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Field values are sent as they stand with no checks, so blank boxes go as empty
                // strings. In add mode the region stays "" until the picker is used.
                if(type.equals("1")){//新增地址
                    map.put("uid",userBean.getUser_id());
                    map.put("token",userBean.getToken());
                    map.put("name",etName.getText().toString());
                    map.put("phone",etPhone.getText().toString());
                    map.put("province",province);
                    map.put("city",city);
                    map.put("area",district);
                    map.put("address",detailsAddress.getText().toString());
                    getPresenter().addAddress(map);

                }else {//编辑地址
                    // The int id is sent as text, so 12 becomes "12".
                    map.put("id",addressId+"");
                    map.put("uid",userBean.getUser_id());
                    map.put("token",userBean.getToken());
                    map.put("name",etName.getText().toString());
                    map.put("phone",etPhone.getText().toString());
                    map.put("province",province);
                    map.put("city",city);
                    map.put("area",district);
                    map.put("address",detailsAddress.getText().toString());
                    getPresenter().editorAddress(map);

                }
                break;
            case R.id.select_area:
                // Closes the soft keyboard before the picker pops up.
                hideInputMethod(etPhone);
                cityPicker();
                break;

        }
    }

    /**
     * 三级联动
     */
    private void cityPicker() {
        // Every time it opens, the picker starts at 上海 / 上海市 / 虹口区, not at the current choice.
        // Only the province wheel wraps around, and seven rows are visible.
        CityPicker cityPicker = new CityPicker.Builder(getActivity())
                .textSize(16)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#fafafa")
                .titleTextColor("#666666")
                .backgroundPop(0xa0000000)
                .confirTextColor("#EC6B1A")
                .cancelTextColor("#999999")
                .province("上海")
                .city("上海市")
                .district("虹口区")
                .textColor(Color.parseColor("#666666"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();

        cityPicker.show();
        // Because onlyShowProvinceAndCity is false, the selection holds three entries: province,
        // city and district at indexes 0 to 2. Cancelling leaves the earlier values and text
        // unchanged.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                province = citySelected[0];
                city = citySelected[1];
                district = citySelected[2];
                area.setText(province+ city+district);

            }

            @Override
            public void onCancel() {
            }
        });
    }
}
