/*
 * Lists the user's collected videos in a two-column grid and opens a video's details when it is
 * tapped. initData fills the shared request map with the stored user's uid and token plus empty p
 * and title values, and asks the presenter once. Each response in onGetVideoList replaces both the
 * kept list and the adapter contents. Item clicks read the video id from that kept list.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.CollectVideoBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.adapter.PersonWithAdAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.Mine.CollectVideoListPresenter;
import com.selreren.tv.mvp.view.Mine.ICollectVideoListView;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;

public class CollectVideoFragment extends BaseFragment<ICollectVideoListView, CollectVideoListPresenter> implements ICollectVideoListView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView video_recycler;


    private UserBean userBean;
    private PersonWithAdAdapter adapter;
    private List<CollectVideoBean.ListBean> listVideoData;

    /**
     * Request parameters; they are filled in initData before the single request is sent.
     */
    HashMap<String, String> map = new HashMap<>();

    private int page = 1;
    private int maxPage = 1;
    private String Key = "";


    public static CollectVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectVideoFragment fragment = new CollectVideoFragment();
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
        return R.layout.fragment_goodvideo;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.mine_follow_curriculum);
        adapter = new PersonWithAdAdapter(context);

        video_recycler.setAdapter(adapter);
        // Spacing of 6 dp, converted to pixels for the current screen density.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6f));
        video_recycler.addItemDecoration(spaceDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Span lookup comes from the adapter for a span count of 2, so the adapter decides how
        // many of the two columns each item takes.
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        video_recycler.setLayoutManager(gridLayoutManager);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Assumes listVideoData holds the adapter's items in the same order; it is null
                // until the first response arrives.
                startVideoDetails(listVideoData.get(position).getVideo_id());
            }
        });
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        // Page and title are sent empty rather than left out.
        map.put("p", "");
        map.put("title", "");
        getPresenter().getVideoList(map);
    }

    @Override
    @NonNull
    public CollectVideoListPresenter createPresenter() {
        return new CollectVideoListPresenter(getApp());
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }

    @Override
    public void onGetVideoList(CollectVideoBean bean) {
        // The whole list is replaced; there is no appending between responses.
        listVideoData = bean.getList();
        adapter.clear();
        adapter.addAll(listVideoData);
        adapter.notifyDataSetChanged();
    }

}
