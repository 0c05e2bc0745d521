/*
 * Hosts four order-list fragments in a ViewPager linked to a TabLayout. initUI builds the titles
 * and fragments in the same order and keeps every page alive. It then opens the tab whose index,
 * as text, equals state.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.selreren.tv.R;
import com.selreren.tv.mvp.base.CommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品订单: four tabs (all, unpaid, to receive, to evaluate). Tab i lists the orders of state
 * filter String.valueOf(i), and the state this screen is opened with picks the first tab shown.
 */
public class MyOrderFragment extends CommonFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set by newInstance and read once in initUI to pick the starting tab.
     */
    private String state;

    public static MyOrderFragment newInstance(String state) {
        Bundle args = new Bundle();
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.state = state;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的订单");
        List<CharSequence> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("待评价");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AllOrderFragment.newInstance("0"));
        fragments.add(NoPaymentFragment.newInstance("1"));
        fragments.add(NoGoodsReceiptFragment.newInstance("2"));
        fragments.add(NoEvaluateFragment.newInstance("3"));
        // Titles and fragments are passed in matching order, so index i of each belongs to the
        // same tab.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, titles));
        // A limit equal to the page count keeps all four child fragments alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // Falls back to tab 0 when state is null or matches no index; for example, "2" opens 待收货
        // and "7" opens 全部.
        int tab = 0;
        for (int i = 0; i < fragments.size(); i++) {
            if (String.valueOf(i).equals(state)) {
                tab = i;
            }
        }
        viewPager.setCurrentItem(tab);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
