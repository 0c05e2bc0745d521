/*
 * Lists the logged-in user's membership upgrade entries and routes taps to other pages. initUI
 * builds the RecyclerView with a MembershipUpgradeAdapter, sending a row tap to startOtherHome and
 * the adapter's renewal callback to startMembershhipUpgradeTow. initData asks the presenter for
 * page 1 using the stored user's id and token. The presenter replies through
 * onGetMenbershipUpgradeList, which swaps the adapter's contents.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selreren.tv.R;
import com.selreren.tv.bean.MembershipUpgradeBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Mine.MembershipUpgradeAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.MembershipUpgradePresenter;
import com.selreren.tv.mvp.view.Mine.IMenbershipUpgradeView;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *会员升级
 */
public class MembershipUpgradefragment extends BaseFragment<IMenbershipUpgradeView, MembershipUpgradePresenter>
        implements IMenbershipUpgradeView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    Unbinder unbinder;
    @BindView(R.id.easy_recyclerview)
    EasyRecyclerView easyRecyclerview;
    private MembershipUpgradeAdapter adapter;
    private List<MembershipUpgradeBean.ListBean> listBeen;
    private UserBean userBean;
    /**
     * Nothing here changes page, so only the first page is requested.
     */
    private int page = 1;

    public static MembershipUpgradefragment newInstance() {
        Bundle args = new Bundle();
        MembershipUpgradefragment fragment = new MembershipUpgradefragment();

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
    public void onGetMenbershipUpgradeList(List<MembershipUpgradeBean.ListBean> listBeen) {
        // Clearing before adding replaces the rows, so a repeated callback does not duplicate
        // entries.
        adapter.clear();
        adapter.addAll(listBeen);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_membership_upgrade;
    }

    @Override
    public void initUI() {
        tvTitle.setText("会员升级");
        listBeen = new ArrayList<>();
        easyRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MembershipUpgradeAdapter(getContext(), listBeen);
        easyRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Looks the row up in the adapter's current data by position and passes its
                // getUser_id2 value, not a getUser_id value.
                startOtherHome(adapter.getItem(position).getUser_id2());
            }
        });

        adapter.setMyOnClickListener(new MembershipUpgradeAdapter.myOnClickListener() {
            @Override
            public void onClickrenewal(String id) {  //续费

                // The id supplied by the adapter's renewal button is passed unchanged to
                // startMembershhipUpgradeTow.
                startMembershhipUpgradeTow(id);
            }

            @Override
            public void onClickTeach(String id) {  //教学


            }
        });

    }

    @Override
    public void initData() {
        // The stored user is read again each time initData runs, and its id and token go with the
        // list request.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getMembershipUpgrade(userBean.getUser_id(), userBean.getToken(), page);

    }

    @Override
    public MembershipUpgradePresenter createPresenter() {
        return new MembershipUpgradePresenter(getApp());
    }


    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
       finish();
    }

}
