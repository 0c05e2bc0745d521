/*
 * Shows the user's shipping addresses and lets a row be tapped to make it the default, deleted,
 * edited, or a new one added. The list is refetched from the presenter on every onResume, so
 * returning from the add/edit screen shows current data. receiveAddressBeen is the same list
 * object given to the adapter, and click positions index into it, so it is refilled together with
 * the adapter. Setting a default only patches the local flags after the server confirms, while a
 * delete triggers a full refetch.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.ReceiveAddressBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.ReceiveAddressAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.ReceiveAddressPresenter;
import com.selreren.tv.mvp.view.Mine.IReceiveAddressView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */

public class ReceiveAddressfragment extends BaseFragment<IReceiveAddressView, ReceiveAddressPresenter>
        implements IReceiveAddressView {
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
    @BindView(R.id.address_list)
    EasyRecyclerView addressList;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    Unbinder unbinder1;
    @BindView(R.id.add_address)
    Button addAddress;
    Unbinder unbinder2;
    /**
     * Backing list shared with addressAdapter, created in initUI; positions from item clicks are
     * indices into it.
     */
    private List<ReceiveAddressBean> receiveAddressBeen;
    private ReceiveAddressAdapter addressAdapter;
    private String addressId;
    private UserBean userBean;
    /**
     * Row whose set-default request is in flight, read back in onsetDefaultAddress.
     */
    private int AddressPosition;


    public static ReceiveAddressfragment newInstance() {
        Bundle args = new Bundle();
        ReceiveAddressfragment fragment = new ReceiveAddressfragment();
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
    public void onGetReceiveAddressView(List<ReceiveAddressBean> list) {
        // Both the backing list and the adapter's copy are refilled so positions stay aligned.
        receiveAddressBeen.clear();
        receiveAddressBeen.addAll(list);
        addressAdapter.clear();
        addressAdapter.addAll(list);
        addressAdapter.notifyDataSetChanged();

    }

    @Override
    public void onsetDefaultAddress(String data) {
        // Server confirmed; marks the remembered row locally instead of refetching.
        ToastUtils.showToast(getContext(), data);
        // 设置地址默认
        setDefaultAddressState(AddressPosition);
    }

    @Override
    public void onDelAddress(String data) {
        ToastUtils.showToast(getContext(), data);
        //刷新地址列表
        getPresenter().getDatasList(userBean.getUser_id(), userBean.getToken());
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_receive_address;
    }

    @Override
    public void initUI() {
        tvTitle.setText("地址管理");
        receiveAddressBeen = new ArrayList<>();
        addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        addressAdapter = new ReceiveAddressAdapter(getContext(), receiveAddressBeen);
        addressList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AddressPosition = position;
                getPresenter().setDefaultAddress(userBean.getUser_id(), userBean.getToken(),
                        receiveAddressBeen.get(position).getId());
            }
        });
        addressAdapter.setdeleteClickListener(new ReceiveAddressAdapter.deleteClickListener() {
            @Override
            public void OndeleteClickListener(View v, ReceiveAddressBean data) {
                getPresenter().delAddress(userBean.getUser_id(), userBean.getToken(),
                        data.getId());
            }
        });
        addressAdapter.seteditorClickListener(new ReceiveAddressAdapter.editorClickListener() {
            @Override
            public void OneditorClickListener(View v, ReceiveAddressBean data) {
                // Edit mode: the row's numeric id, the bean and "2". The add button instead passes
                // 0, null and "1".
                startAddorEditorAddress(Integer.parseInt(data.getId()), data, "2");
            }
        });

    }

    /**
     * 设置地址默认 1 否 2 是
     *
     * @param position
     */
    private void setDefaultAddressState(int position) {
        // Clears every row to "1" (not default), then marks only the chosen one "2". Example:
        // three rows, position 1 tapped → flags become 1, 2, 1 and addressId is row 1's id.
        for (ReceiveAddressBean bean : receiveAddressBeen) {
            bean.setIs_default("1");
        }
        addressId = receiveAddressBeen.get(position).getId();
        receiveAddressBeen.get(position).setIs_default("2");
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    }

    @Override
    public ReceiveAddressPresenter createPresenter() {
        return new ReceiveAddressPresenter(getApp());
    }

    @Override
    public void onResume() {
        // Uses userBean loaded in initData; refetching here also covers returning from the
        // add/edit screen.
        getPresenter().getDatasList(userBean.getUser_id(), userBean.getToken());
        super.onResume();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.add_address:
                startAddorEditorAddress(0, null, "1");
                break;
            default:
                break;
        }
    }
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views to the root again and keeps the handle in unbinder2, which onDestroyView
        // releases.
        unbinder2 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }
}
