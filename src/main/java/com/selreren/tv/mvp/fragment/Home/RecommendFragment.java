/*
 * Shows one home-feed tab for a category slug, listing live rooms and videos. onResume and
 * pull-to-refresh ask the presenter for page 1 of the live list, onGetLiveList stores the rooms
 * and then requests videos, and onGetVideoList picks the layout: with no rooms, a two-column video
 * grid in the main adapter (commentType 1); otherwise, live rows in the main list with videos in
 * the footer's own grid (commentType 2). Tapping a live row copies it into itemBean and asks the
 * presenter whether that live is on, and onISLive enters the room once the chat client is
 * connected. The request map is shared: initData puts uid and token, each tap adds user_id and
 * live_id, and onCheckIntoLive resends it. initData must run before onResume or a refresh, since
 * both read userBean.
 */
package com.selreren.tv.mvp.fragment.Home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selreren.tv.R;
import com.selreren.tv.bean.Banner;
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
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.SystemUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 直播房间
 */

public class RecommendFragment extends BaseFragment<IRecommendView, RecommendPresenter> implements IRecommendView {
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Stays 0 until the first video result arrives; only mode 2 makes a row tap do anything.
     */
    private int commentType = 0;//1 只有视频 2 直播列表加视频
    private String slug;
    /**
     * adapter feeds the main list, while videoAdapter is created inside the VideoHeader footer and
     * feeds the footer's grid.
     */
    private PersonWithAdAdapter adapter, videoAdapter;
    private int page;
    /**
     * Replaced by the presenter's list in onGetLiveList; a tapped position indexes into it.
     */
    private List<LiveResultBean.ListBean> listLiveData;
    private List<VideoResultBean.ListBean> listVideoData;
    /**
     * Rows for the main adapter, cleared on each live result; video items are appended only when
     * there are no rooms.
     */
    private ArrayList<Object> arrAll;
    private UserBean userBean;
    /**
     * Shared request parameters: uid and token from initData, plus user_id and live_id for the
     * last tapped room.
     */
    private Map<String, String> map = new HashMap<>();
    private LinearLayout video_title;
    private boolean isSearch;
    /**
     * The last tapped room, read later by onISLive and by the dialog's confirm button.
     */
    private LookLiveBean itemBean;
    private TextView tvTips;
    private ConvenientBanner<Banner> convenientBanner;
    private SpaceDecoration spaceDecoration;

    /**
     * slug is set on the new instance and in the arguments, which a recreated screen reads in
     * initData.
     */
    public static RecommendFragment newInstance(String slug) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.slug = slug;
        args.putString("slug", slug);
        fragment.setArguments(args);
        return fragment;
    }

    public static RecommendFragment newInstance(String slug, boolean isSearch) {
        Bundle args = new Bundle();
        RecommendFragment fragment = new RecommendFragment();
        fragment.slug = slug;
        fragment.isSearch = isSearch;
        args.putString("slug", slug);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void initUI() {
        arrAll = new ArrayList<>();
        listLiveData = new ArrayList<>();
        listVideoData = new ArrayList<>();
        tvTips = easyRecyclerView.findViewById(R.id.tvTips);
        // A reversed vertical layout is used only until the first video result replaces the layout
        // manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        easyRecyclerView.setRefreshingColorResources(R.color.progress_color);
        adapter = new PersonWithAdAdapter(context);
        // With auto-notify off, clear and addAll do not redraw the list, so onGetVideoList calls
        // notifyDataSetChanged itself.
        adapter.setNotifyOnChange(false);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1 of rooms, which chains into the video request exactly as
                // onResume does.
                getPresenter().getLiveList(userBean.getUser_id(), userBean.getToken(), slug, 1);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only live mode acts on a tap; in that mode the main adapter holds exactly the
                // listLiveData rows, so position picks the matching room.
                if (commentType == 2) {//点进去进入直播前先检查直播状态
                    map.put("user_id", listLiveData.get(position).getUser_id());

                    // A fresh bean gets every field of the tapped room, so the later status reply
                    // and dialog use that room even if the list reloads meanwhile.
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
                    map.put("live_id", listLiveData.get(position).getLive_id());
                    // The answer comes back through onISLive.
                    getPresenter().getIS_no_live(map);
                }

            }
        });
        easyRecyclerView.setAdapterWithProgress(adapter);
        // Creating the footer's view is what sets videoAdapter and video_title. onGetVideoList uses
        // both without a null check.
        adapter.addFooter(new VideoHeader());
        easyRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen shows the progress view and reloads from page 1.
        easyRecyclerView.showProgress();
        getPresenter().getLiveList(userBean.getUser_id(), userBean.getToken(), slug, 1);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initData() {
        // Reading the slug from the arguments overrides the field, so a recreated fragment keeps
        // the same slug.
        slug = getArguments().getString("slug");
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        // Put once here; later taps add user_id and live_id to the same map without removing
        // these.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
    }

    @Override
    public RecommendPresenter createPresenter() {
        return new RecommendPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {
        // Stops the pull-to-refresh spinner when a request finishes.
        easyRecyclerView.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        showError(e);
        // The tip text depends on connectivity: with a network it says the page failed to load,
        // without one it says the network is unavailable; then the error view is shown.
        if (SystemUtils.isNetWorkActive(context)) {
            tvTips.setText(R.string.page_load_failed);
        } else {
            tvTips.setText(R.string.network_unavailable);
        }
        easyRecyclerView.showError();
    }

    @Override
    public void onGetRecommend(Recommend recommend) {

    }

    @Override
    public void onGetRooms(List<Recommend.RoomBean> listRoom) {

    }

    @Override
    public void onGetLiveList(List<LiveResultBean.ListBean> results) {
        easyRecyclerView.setRefreshing(false);
        // Clearing first makes arrAll hold only this result's rooms.
        arrAll.clear();
        listLiveData = results;
        for (LiveResultBean.ListBean person : listLiveData) {
            arrAll.add(person);
        }
        // Videos are always requested after rooms, so the layout is chosen only once both lists
        // are known.
        getPresenter().getVideoList(userBean.getUser_id(), userBean.getToken(), 1);
    }

    @Override
    public void onGetVideoList(VideoResultBean videoResultBean, int page) {
        listVideoData = videoResultBean.getList();
        // For example, 0 rooms and 10 videos give a grid of 10 videos in the main adapter and mode
        // 1; 3 rooms and 10 videos give 3 rows plus 10 videos in the footer grid and mode 2.
        if (listLiveData.size() == 0) {
            // arrAll was emptied in onGetLiveList and held no rooms, so after this loop it holds
            // only the videos.
            adapter.clear();
            for (VideoResultBean.ListBean person : listVideoData) {
                arrAll.add(person);
            }
            // The grid and title header are added only when not already in video mode, and the
            // decoration only once, so repeated refreshes do not stack spacing or headers.
            if (commentType != 1) {
                if (spaceDecoration == null) {
                    spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
                    easyRecyclerView.addItemDecoration(spaceDecoration);
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                // The adapter's span lookup lets the header and footer span both columns while
                // each item takes one.
                gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
                easyRecyclerView.setLayoutManager(gridLayoutManager);
                videoTitleHeader = new VideoTitleHeader();
                adapter.addHeader(videoTitleHeader);
            }
            // The footer's title is hidden because videos are shown in the main grid instead.
            video_title.setVisibility(View.GONE);
            adapter.addAll(arrAll);
            adapter.notifyDataSetChanged();
            // Recorded after the switch, so the next result can tell that grid mode is already set
            // up.
            commentType = 1;

        } else {
            // In live mode the grid title header is removed. Live rows go in the main list and
            // videos go in videoAdapter inside the footer.
            if (videoTitleHeader != null) {
                adapter.removeHeader(videoTitleHeader);
            }
            adapter.clear();
            videoAdapter.clear();
            // Switches back to a non-reversed single-column list for the room rows.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                    LinearLayoutManager.VERTICAL, false);
            easyRecyclerView.setLayoutManager(linearLayoutManager);
            adapter.addAll(arrAll);
            adapter.notifyDataSetChanged();
            // Videos go only to the footer's adapter, so the main list holds rooms alone.
            videoAdapter.addAll(videoResultBean.getList());
            videoAdapter.notifyDataSetChanged();
            commentType = 2;
        }
    }

    @Override
    public void onISLive(String result) {
        // Only an "ok" reply leads into the room; any other reply does nothing here.
        if (result.equals("ok")) {
            // Entering needs a connected chat client; if it is not connected, the stored chat
            // credentials are used to log in, and the room is entered only on success.
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        LookLive(itemBean);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
            }
        }
    }

    @Override
    public void onCheckIntoLive(String data) {
        // On "ok" the status check is re-sent with the same map, which still carries the last
        // tapped user_id and live_id; any other text is shown in a dialog.
        if ("ok".equals(data)) {
            getPresenter().getIS_no_live(map);
        } else {
            showrompt(data);
        }
    }

    /**
     * Kept so that live mode can remove the grid title header it added in video mode.
     */
    private VideoTitleHeader videoTitleHeader;
    private VideoTitleHeader videoTitleHeader2;

    /**
     * Title row added as a header to the main adapter in video-only mode.
     */
    public class VideoTitleHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View v = View.inflate(RecommendFragment.this.getContext(), R.layout.video_title_item, null);
            TextView tvMore = v.findViewById(R.id.tvMore);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(context, "a");
                }
            });
            return v;
        }

        @Override
        public void onBindView(View headerView) {

        }

    }

    /**
     * Footer that holds its own two-column grid of videos, fed through videoAdapter when live rooms
     * exist.
     */
    public class VideoHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View v = View.inflate(RecommendFragment.this.getContext(), R.layout.video_title, null);
            // Runs each time the footer view is created, replacing video_title and videoAdapter
            // with the new view's ones.
            video_title = v.findViewById(R.id.video_title);
            EasyRecyclerView recyclerView = v.findViewById(R.id.recyclerView);
            videoAdapter = new PersonWithAdAdapter(context);
            recyclerView.setAdapter(videoAdapter);
            // The footer grid gets 6 dp of spacing converted to pixels, matching the main grid.
            recyclerView.addItemDecoration(new SpaceDecoration(DensityUtil.dp2px(context, 6)));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            gridLayoutManager.setSpanSizeLookup(videoAdapter.obtainGridSpanSizeLookUp(2));
            recyclerView.setLayoutManager(gridLayoutManager);
            return v;
        }

        @Override
        public void onBindView(View headerView) {

        }

    }

    /**
     * Shows the message with two buttons: confirm passes the tapped room's user id to
     * startMembershhipUpgradeTow and closes, cancel only closes.
     */
    private void showrompt(String mess) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(mess);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startMembershhipUpgradeTow(itemBean.getUser_id());
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
