/*
 * Shows a category browser: a list of first-level categories beside a grid of second-level
 * entries, with the chosen category's banner and name on top. initData reads class_id from the
 * arguments and asks the presenter for data. The presenter answers through onGetCategoryBean and
 * onGetSecondBean, which replace the adapters' contents. Tapping a first-level row stores its id
 * in class_id and the arguments and reloads; a grid tap opens the goods list for that entry, and
 * the search box opens goods search. Errors are ignored, so a failed load leaves the lists as they
 * were.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsClassificationBean;
import com.selreren.tv.mvp.adapter.Mall.GoodsClassGoodsAdapter;
import com.selreren.tv.mvp.adapter.Mall.GoodsClassificationAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mall.GoodsClassificationPresenter;
import com.selreren.tv.mvp.view.Mall.IGoodsClassificationView;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsClassificationFragment extends BaseFragment<IGoodsClassificationView, GoodsClassificationPresenter> implements IGoodsClassificationView {

    @BindView(R.id.class_name)
    TextView className;

    @BindView(R.id.etKey)
    TextView etKey;

    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.level_one)
    RecyclerView levelOne;

    @BindView(R.id.top_img)
    ImageView topImg;

    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Currently selected category id. newInstance sets it and the arguments, and each first-level
     * tap replaces both before reloading; initData reads it back from the arguments.
     */
    private String class_id;
    private GoodsClassificationAdapter classificationAdapter = null;
    private GoodsClassGoodsAdapter goodsAdapter = null;
    private List<GoodsClassificationBean.CategoryBean> categoryBeanList = null;
    private List<GoodsClassificationBean.SecondBean> secondBeanList = null;

    public static GoodsClassificationFragment newInstance(String class_id) {
        Bundle args = new Bundle();
        GoodsClassificationFragment fragment = new GoodsClassificationFragment();
        fragment.class_id = class_id;
        args.putString("class_id", class_id);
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

    /**
     * Marks the entry whose id equals class_id as selected and shows its banner and name. With no
     * match, the header stays unchanged; with several matches, the last one wins. An entry with a
     * null id makes equals throw.
     */
    @Override
    public void onGetCategoryBean(List<GoodsClassificationBean.CategoryBean> list) {
        // Cleared first so each reload replaces the list rather than appending to it.
        classificationAdapter.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(class_id)) {
                // The default avatar drawable shows until the banner image has loaded.
                Glide.with(getContext()).load(list.get(i).getBanner_img()).placeholder(R.drawable.mine_default_avatar).into(topImg);
                className.setText(list.get(i).getCategory());
                list.get(i).isSelect = true;
            }
        }
        classificationAdapter.addAll(list);
        classificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetSecondBean(List<GoodsClassificationBean.SecondBean> list) {
        // The grid's contents are replaced by the second-level entries from the latest load.
        goodsAdapter.clear();
        goodsAdapter.addAll(list);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_classification;
    }

    @Override
    public void initUI() {
        // INVISIBLE hides tvRight but keeps its space in the toolbar.
        tvRight.setVisibility(View.INVISIBLE);
        categoryBeanList = new ArrayList<>();
        levelOne.setLayoutManager(new LinearLayoutManager(getContext()));
        classificationAdapter = new GoodsClassificationAdapter(getContext(), categoryBeanList);
        levelOne.setAdapter(classificationAdapter);
        secondBeanList = new ArrayList<>();
        goodsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // goodsRv lays out its entries in three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        goodsRv.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsClassGoodsAdapter(getContext(), secondBeanList);
        goodsRv.setAdapter(goodsAdapter);
        classificationAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // class_id is updated before the reload so that onGetCategoryBean highlights the
                // tapped row. Writing it into the arguments as well makes a later initData reload
                // the same category.
                class_id = classificationAdapter.getItem(position).getId();
                getArguments().putString("class_id", class_id);
                getPresenter().getSearchGoodsList(class_id);
            }
        });
        goodsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the goods list for the id of the tapped second-level entry.
                startGoodsList(goodsAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    public void initData() {
        // The first load uses the class_id given to newInstance or last tapped.
        class_id = getArguments().getString("class_id");
        getPresenter().getSearchGoodsList(class_id);
    }

    @Override
    @NonNull
    public GoodsClassificationPresenter createPresenter() {
        return new GoodsClassificationPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.etKey})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                return;
            case R.id.etKey:
                startSearchGoods();
                return;
            default:
                return;
        }
    }
}
