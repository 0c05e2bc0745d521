/*
 * Shows the goods list for one id handed to newInstance. initData builds a request map from the
 * stored user's uid and token, that id and a page size of 200, then passes it to the presenter.
 * The presenter answers through onGoodsList, which swaps the results into the adapter. Tapping a
 * row opens that row's goods details, the back icon finishes the screen, and the search field
 * opens goods search.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsListBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mall.GoodsListAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.GoodsListPersenter;
import com.selreren.tv.mvp.view.Mall.IGoodsListView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class GoodsListFragment extends BaseFragment<IGoodsListView, GoodsListPersenter> implements IGoodsListView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.etKey)
    TextView etKey;
    @BindView(R.id.goods_list_rv)
    EasyRecyclerView recyclerView;
    private GoodsListAdapter adapter;
    /**
     * Request parameters, rebuilt from scratch on each initData call.
     */
    private Map<String, String> params;
    private List<GoodsListBean.GoodBean> goodBeanList;
    private String goods_id;

    /**
     * The id is stored on the instance and in the arguments Bundle, and sent by initData as the
     * "id" request parameter.
     */
    public static GoodsListFragment newInstance(String id) {
        Bundle args = new Bundle();
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.goods_id = id;
        args.putString("id", id);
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
    public int getRootViewId() {
        return R.layout.goods_list_fragment;
    }

    @Override
    public void initUI() {
        // The adapter starts empty and is only filled when onGoodsList receives results.
        adapter = new GoodsListAdapter(getContext(), new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the goods shown in the tapped row.
                startGoodsDetails(adapter.getItem(position).getGoods_id());
            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        params = new HashMap<>();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        // The id is re-read from the arguments because the system recreates a fragment with its
        // no-argument constructor, which loses the field set in newInstance, while the arguments
        // Bundle is restored.
        goods_id = getArguments().getString("id");
        params.put("id", goods_id);
        // Asks for up to 200 goods in one page; no further pages are requested from this screen.
        params.put("pagesize", "200");
        getPresenter().getGoodsList(params);
    }

    @Override
    public GoodsListPersenter createPresenter() {
        return new GoodsListPersenter(getApp());
    }

    @Override
    public void onGoodsList(GoodsListBean data) {
        goodBeanList = data.getGoods();
        // An empty result leaves the adapter untouched, so rows from an earlier response stay
        // visible.
        if (data.getGoods().size() > 0) {
            // Clearing before addAll makes a repeated response replace the rows instead of
            // appending to them.
            adapter.clear();
            adapter.addAll(goodBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ivLeft, R.id.etKey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.etKey:
                startSearchGoods();
                break;
        }
    }
}
