/*
 * Shows a city picker: initData asks CityListPresenter for the cities, and onGetCityList builds a
 * list of groups, each row labelled with its getShouzimu value and holding its own inner list of
 * cities. Tapping a city passes its name to BlackLocation and closes the screen; the left toolbar
 * icon closes it without choosing.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.CityListBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Home.CityListPresenter;
import com.selreren.tv.mvp.view.Home.ICityListView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends BaseFragment<ICityListView, CityListPresenter> implements ICityListView {

    @BindView(R.id.ivLeft) ImageView ivLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivRight) ImageView ivRight;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.top_toolbar) LinearLayout topToolbar;
    @BindView(R.id.img) ImageView img;
    @BindView(R.id.address_tv) TextView addressTv;
    @BindView(R.id.address) RelativeLayout address;
    @BindView(R.id.city_list) EasyRecyclerView cityList;
    Unbinder unbinder;

    public static LocationFragment newInstance() {

        Bundle args = new Bundle();

        LocationFragment fragment = new LocationFragment();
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
    public void onGetCityList(List<CityListBean> listBeen) {
        // One outer row per CityListBean, built from the list the presenter delivered; each row's
        // label and nested RecyclerView are filled in convert.
        CommonAdapter adapter = new CommonAdapter<CityListBean>(getContext(), R.layout.item_city_list, listBeen) {
            @Override
            protected void convert(ViewHolder holder, CityListBean bean, int position) {
              holder.setText(R.id.zimu,bean.getShouzimu());

                // The group's cities are copied item by item into a new list, which is what the
                // inner adapter is given.
                List<CityListBean.ListBean> cityList=new ArrayList<>();

                for (int j = 0; j < bean.getList().size(); j++) {
                    cityList.add(bean.getList().get(j));
                }
                RecyclerView recyclerView = holder.getView(R.id.city_rv);
                // A new layout manager and inner adapter are set every time a row is bound, so a
                // recycled row shows only the current group's cities.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(new CommonAdapter<CityListBean.ListBean>(getContext(),R.layout.item_city,cityList) {
                    @Override
                    protected void convert(ViewHolder holder, CityListBean.ListBean city, int position) {
                        holder.setText(R.id.city, city.getCity());
                        holder.setOnClickListener(R.id.city, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chosen city name goes to BlackLocation before finish closes
                                // the screen.
                                BlackLocation(city.getCity());
                                finish();
                            }
                        });
                    }
                });
            }
        };
        // Each result replaces the whole outer adapter; nothing is appended to an earlier list.
        cityList.setAdapter(adapter);
    }

    @Override
    public int getRootViewId() {
        return R.layout.ctiy_list_fragment;
    }

    @Override
    public void initUI() {
        tvTitle.setText("位置");
        // The layout manager is set once here; onGetCityList only swaps in a new adapter.
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        // This is the only request the screen makes; its answer arrives in onGetCityList or
        // onError.
        getPresenter().getCityList();
    }

    @NonNull
    @Override
    public CityListPresenter createPresenter() {
        return new CityListPresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

}
