/*
 * Lists tutors under a banner header and lets a student start a chat or a paid teaching order with
 * one of them. initData fills the shared map with uid, token and a page size of 200 and loads the
 * list once; onGetBeanList puts the first banner image into the header and replaces the list.
 * Tapping a tutor adds its user_id to the same map, asks the presenter to check the relationship,
 * and keeps the tapped item in bean. onCheckTeach opens a chat for results "1" and "3", or
 * requests a teaching order for "2", and onSetupTeachOrder sends that order to startPay with the
 * tutor's fee.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.Home.TutorTeachAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Home.TutorTeachPresenter;
import com.selreren.tv.mvp.view.Home.ITutorTeachView;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 导师指点列表
 */

public class TutorTeachFragment extends BaseFragment<ITutorTeachView, TutorTeachPresenter> implements ITutorTeachView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    TextView tvTips;
    TextView tvEmpty;
    View loadMore;
    private TutorTeachAdapter adapter;
    /**
     * Replaced by the server's list on each response rather than added to.
     */
    private List<TutorTeachBean.ListBean> listBeanList;
    /**
     * Made by initUI, before the list is requested, so onGetBeanList can load the banner into it.
     * ImgHeader.onCreateView lays it out as the header.
     */
    private ImageView iv;

    /**
     * One map serves every request: the list, the check and the order; each tap overwrites user_id
     * in it.
     */
    HashMap<String, String> map = new HashMap<>();
    private UserBean userBean;
    /**
     * The last tapped tutor, read later by onCheckTeach and onSetupTeachOrder.
     */
    private TutorTeachBean.ListBean bean;
    private int page = 1;

    public static TutorTeachFragment newInstance() {
        Bundle args = new Bundle();
        TutorTeachFragment fragment = new TutorTeachFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.home_zhidian);
        // Found inside the recycler view, which holds these views in its own layout.
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        tvEmpty = easyRecyclerView.findViewById(R.id.tvEmpty);
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        listBeanList = new ArrayList<>();
        adapter = new TutorTeachAdapter(getContext(), listBeanList);
        // Made before the header is added, so ImgHeader can hand back this same view.
        iv = new ImageView(context);
        adapter.addHeader(new ImgHeader());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecyclerView.setAdapter(adapter);
        // With automatic notify off, clear and addAll do not redraw one by one; onGetBeanList
        // calls notifyDataSetChanged once afterwards.
        adapter.setNotifyOnChange(false);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Users of type "2" get a toast and no request is sent.
                if ("2".equals(userBean.getType())) {
                    ToastUtils.showToast(context.getApplicationContext(), "教师没有聊天权限");
                    return;
                }
                map.put("user_id", adapter.getItem(position).getUser_id());
                getPresenter().getCheckTeach(map);
                bean = adapter.getItem(position);
            }
        });

    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid",userBean.getUser_id());
        map.put("token",userBean.getToken());
        // All rows come from one request of up to 200 entries; this screen asks for no further
        // pages.
        map.put("p","");
        map.put("title","");
        map.put("pagesize","200");
        getPresenter().getBeanList(map);
    }

    @NonNull
    @Override
    public TutorTeachPresenter createPresenter() {
        return new TutorTeachPresenter(getApp());
    }

    @Override
    public void onGetBeanList(TutorTeachBean tutorTeachBean) {
        // Only the first banner is used; with no banners an empty address is loaded, so the header
        // shows the default image.
        if (tutorTeachBean.getBanner()!=null&&tutorTeachBean.getBanner().size()>0){
            Glide.with(context)
                    .load(tutorTeachBean.getBanner().get(0).getB_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }else {
            Glide.with(context)
                    .load("")
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
        listBeanList = tutorTeachBean.getList();
        adapter.clear();
        adapter.addAll(listBeanList);
        adapter.notifyDataSetChanged();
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
    public void onCheckTeach(String data) {
        // "1" and "3" open the chat directly, "2" first creates an order, and any other result
        // does nothing.
        if("1".equals(data)){
            startOtherNews(bean.getHx_username(), bean.getUsername(), userBean.getType(),bean.getUser_id());
        }else if("2".equals(data)){
            // Puts the tapped tutor's id again before asking for the order, using the same map as
            // the check.
            map.put("user_id", bean.getUser_id());
            getPresenter().getsetupTeachOrder(map);
        }else if ("3".equals(data)){
            startOtherNews(bean.getHx_username(), bean.getUsername(), userBean.getType(),bean.getUser_id());
        }

    }

    @Override
    public void onSetupTeachOrder(String data) {
        // The order data and the tutor's fee go to payment, with the constant 2 as the third
        // argument.
        startPay(data, bean.getFee(), 2);

    }

    /**
     * Returns the shared iv every time and binds nothing, since Glide sets the image on iv
     * directly in onGetBeanList.
     */
    public class ImgHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            // The header is full width and 105 dp high, showing the default image until the banner
            // loads.
            iv.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 105)));
            iv.setImageResource(R.mipmap.live_default);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }

    }
}
