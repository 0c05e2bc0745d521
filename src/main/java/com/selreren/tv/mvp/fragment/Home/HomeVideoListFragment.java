/*
 * Shows a list of live rooms above a two-column grid of videos, both inside one NestedScrollView,
 * and loads both through RecommendPresenter, whose answers come back through the IRecommendView
 * callbacks. Each onResume fetches the live list and page 1 of the videos. Reaching the bottom of
 * the scroll view asks for the next video page, guarded by isMore and the page counter that
 * onGetVideoList advances. Tapping a live room copies it into itemBean and asks the presenter
 * whether it can be entered. onISLive then opens it, logging in to the EMClient chat service first
 * if not connected.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.LookLiveBean;
import com.selreren.tv.bean.Recommend;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.mvp.adapter.PersonWithAdAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.RecommendPresenter;
import com.selreren.tv.mvp.view.IRecommendView;
import com.selreren.tv.util.CustomDialog;
import com.selreren.tv.util.DensityUtil;
import com.selreren.tv.util.SpSingleInstance;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVideoListFragment extends BaseFragment<IRecommendView, RecommendPresenter> implements IRecommendView {

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nested_scroll_view;
    @BindView(R.id.live_recycler)
    RecyclerView live_recycler;
    @BindView(R.id.video_recycler)
    RecyclerView video_recycler;
    @BindView(R.id.tvMore)
    TextView tvMore;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private HomeFragment homeFragment;

    private LinearLayout video_title;
    private int commentType = 0;

    private PersonWithAdAdapter adapter;
    private PersonWithAdAdapter videoAdapter;
    /**
     * Points at the list last delivered by onGetLiveList; live clicks read it by adapter position,
     * so it must match the rows the adapter shows.
     */
    private List<LiveResultBean.ListBean> listLiveData;
    private List<VideoResultBean.ListBean> listVideoData;
    /**
     * Next video page to request: set to 1 in onResume and increased in onGetVideoList only when
     * the loaded total fills every page so far.
     */
    private int page;
    private String slug;
    private UserBean userBean;
    private LookLiveBean itemBean;
    /**
     * Request parameters shared by every live-room check: uid and token come from onResume or
     * initData, while user_id and live_id are overwritten by each live click.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * True only while a further video page may exist and no request for it is pending.
     */
    boolean isMore = false;
    private boolean isSearch;

    /**
     * slug also goes into the arguments, so a recreated screen reads it back in initData; it is
     * sent with every live-list request in onResume.
     */
    public static HomeVideoListFragment newInstance(String slug) {
        Bundle args = new Bundle();

        HomeVideoListFragment fragment = new HomeVideoListFragment();
        fragment.slug = slug;
        args.putString("slug", slug);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory but also sets isSearch on the instance; isSearch is kept
     * only in the field, not in the arguments.
     */
    public static HomeVideoListFragment newInstance(String slug, boolean isSearch) {
        Bundle args = new Bundle();
        HomeVideoListFragment fragment = new HomeVideoListFragment();
        fragment.slug = slug;
        fragment.isSearch = isSearch;
        args.putString("slug", slug);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home_video;
    }

    @OnClick({ R.id.tvMore, R.id.tvLiveMore })
    public void onViewClicked(View view) {
        // Both links open another screen through getFragmentIntent, each with its own code; only
        // the live link adds a title extra.
        switch (view.getId()) {
            case R.id.tvMore:
                startActivity(getFragmentIntent(37));
                break;
            case R.id.tvLiveMore:
                startActivity(getFragmentIntent(2).putExtra("key_title", getString(R.string.home_live_title)));
                break;
        }
    }

    @Override
    public void initUI() {
        listLiveData = new ArrayList<>();
        listVideoData = new ArrayList<>();
        adapter = new PersonWithAdAdapter(context);
        // Automatic notification is off, so changes to this adapter must be followed by an
        // explicit notifyDataSetChanged, as onGetLiveList does.
        adapter.setNotifyOnChange(false);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A fresh LookLiveBean is built from the tapped row and kept in itemBean, because
                // onISLive and the dialog in showrompt read it only after the presenter answers.
                itemBean = new LookLiveBean();
                itemBean.setLive_id(listLiveData.get(position).getLive_id());
                itemBean.setPlay_address(listLiveData.get(position).getPlay_address());
                itemBean.setUser_id(listLiveData.get(position).getUser_id());
                itemBean.setPlay_img(listLiveData.get(position).getPlay_img());
                itemBean.setTitle(listLiveData.get(position).getTitle());
                itemBean.setUrl(listLiveData.get(position).getUrl());
                itemBean.setIntime(listLiveData.get(position).getIntime());
                itemBean.setRoom_id(listLiveData.get(position).getRoom_id());
                itemBean.setDate(listLiveData.get(position).getDate());
                itemBean.setImg(listLiveData.get(position).getImg());
                itemBean.setSex(listLiveData.get(position).getSex());
                itemBean.setUsername(listLiveData.get(position).getUsername());
                itemBean.setId(listLiveData.get(position).getId());
                itemBean.setHx_username(listLiveData.get(position).getHx_username());
                itemBean.setGrade(listLiveData.get(position).getGrade());
                itemBean.setProvince(listLiveData.get(position).getProvince());
                itemBean.setCity(listLiveData.get(position).getCity());
                itemBean.setZan(listLiveData.get(position).getZan());
                itemBean.setMoney(listLiveData.get(position).getMoney());
                itemBean.setGet_money(listLiveData.get(position).getGet_money());
                itemBean.setIs_follow(listLiveData.get(position).getIs_follow());
                itemBean.setQiniu_room_name(listLiveData.get(position).getQiniu_room_name());
                itemBean.setQiniu_token(listLiveData.get(position).getQiniu_token());

                map.put("user_id", listLiveData.get(position).getUser_id());
                map.put("live_id", listLiveData.get(position).getLive_id());
                // The room is not opened here; it opens from onISLive once the presenter reports
                // "ok".
                getPresenter().getIS_no_live(map);
            }
        });
        live_recycler.setHasFixedSize(false);
        // Nested scrolling is off in both lists so the outer NestedScrollView does all the
        // scrolling, which is what lets its listener see the bottom.
        live_recycler.setNestedScrollingEnabled(false);
        live_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        live_recycler.setAdapter(adapter);

        videoAdapter = new PersonWithAdAdapter(context);

        video_recycler.setAdapter(videoAdapter);
        video_recycler.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));



        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // Span sizes come from the adapter's own lookup for two columns, matching the manager's
        // span count of 2.
        gridLayoutManager.setSpanSizeLookup(videoAdapter.obtainGridSpanSizeLookUp(2));
        video_recycler.setLayoutManager(gridLayoutManager);
        video_recycler.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击进入视频详情
                startVideoDetails(listVideoData.get(position).getVideo_id());
            }
        });

        // The cast requires any parent to be a HomeFragment; with no parent the field stays null,
        // which hideSwitchRefresh checks for.
        homeFragment = (HomeFragment) getParentFragment();
        nested_scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Matches only when scrollY is exactly the content height minus the viewport
                // height; for example, content 2400 px tall in an 1800 px view triggers at scrollY
                // 600.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // 滚动到底部
                    // isMore is off until the requested page answers, so that page is asked once.
                    if (isMore) {
                        isMore = false;
                        progressBar.setVisibility(View.VISIBLE);
                        getPresenter().getVideoList(userBean.getUser_id(), userBean.getToken(), page);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored user is read again on every resume, so a changed login is picked up, and page
        // goes back to 1 so the grid is rebuilt from the start.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        page = 1;
        // The live list always asks for page 1 with the slug; only the video grid pages.
        getPresenter().getLiveList(userBean.getUser_id(), userBean.getToken(), slug, 1);
        getPresenter().getVideoList(userBean.getUser_id(), userBean.getToken(), page);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        // The slug from the arguments replaces the one set by newInstance, so a recreated fragment
        // still has it.
        slug = getArguments().getString("slug");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        // Logs in to the EMClient chat service with the user's hx credentials; the result is only
        // logged, and onISLive logs in again if the connection is down when a room is opened.
        EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("log_hx", "onSucces");
            }

            @Override
            public void onError(int code, String error) {
                Log.e("log_hx", "error code: " + code + " error:" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(getApp());
    }

    @Override
    public void onGetRecommend(Recommend recommend) {

    }

    @Override
    public void onGetRooms(List<Recommend.RoomBean> list) {

    }

    /**
     * Hides the parent's refresh indicator; called when a live list arrives and when any request
     * fails.
     */
    private void hideSwitchRefresh() {
        if (homeFragment != null) {
            homeFragment.hideSwitch();
        }
    }

    @Override
    public void onGetLiveList(List<LiveResultBean.ListBean> list) {
        hideSwitchRefresh();

        listLiveData = list;
        // Clearing before addAll makes each delivered list replace the rows instead of adding to
        // them.
        adapter.clear();
        adapter.addAll(listLiveData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetVideoList(VideoResultBean videoResultBean, int pageIndex) {
        // Page 1 replaces the contents. listVideoData and videoAdapter must stay in step, because video
        // clicks read listVideoData by adapter position.
        if (pageIndex == 1) {
            // Page 1 resets both lists; any later page falls through and is appended.
            if (listVideoData != null) {
                listVideoData.clear();
            }
            videoAdapter.clear();
        }
        listVideoData.addAll(videoResultBean.getList());
        videoAdapter.addAll(videoResultBean.getList());
        videoAdapter.notifyDataSetChanged();

        // The total loaded so far is compared with 10 items per page: page 1 returning 10 items
        // gives 10 > 10 false, so page becomes 2 and isMore true; if page 2 then returns 4, 20 >
        // 14 ends paging and hides the progress bar.
        if (pageIndex * 10 > listVideoData.size()) {
            isMore = false;
            progressBar.setVisibility(View.GONE);
        } else {
            page++;
            isMore = true;
        }
    }

    @Override
    public void onISLive(String code) {
        // Any code other than "ok" leaves the screen as it is.
        if (code.equals("ok")) {
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                // When not connected, the room opens once the login succeeds.
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        // itemBean is read only when the login completes, so a tap on another room
                        // in between opens that room instead.
                        LookLive(itemBean);
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }
        }
    }

    @Override
    public void onCheckIntoLive(String data) {
        // On "ok" the room check runs again with the current map, which still holds the last
        // tapped room; any other value becomes the message of the prompt dialog.
        if ("ok".equals(data)) {
            getPresenter().getIS_no_live(map);
        } else {
            showrompt(data);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Every failed request lands here, so the refresh indicator is hidden whatever the request
        // was.
        hideSwitchRefresh();
        showError(e);
        // A next page that failed is asked for again at the next scroll to the end.
        if (progressBar.getVisibility() == View.VISIBLE) {
            isMore = true;
        }
    }

    /**
     * The confirm button opens the membership upgrade screen for the owner of the last tapped
     * room, read from itemBean; cancel only closes the dialog.
     */
    private void showrompt(String mess) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(mess);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startMembershhipUpgradeTow(itemBean.getUser_id());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
