/*
 * Runs the anchor's on-air screen: it shows the push address from the StartLiveBean passed in, the
 * viewers' avatars and their count, and the coins earned, and it ends the live. Every request goes
 * through PublisherPresenter with a map of user id, token and live id built by liveMap(), so
 * userBean must be loaded in initData and startLiveBean in initUI before any request is sent. The
 * ended flag ties the two ways of ending together: a finished end in onEndBean opens the summary
 * screen and closes this one, and onDestroyView sends EndLive itself only when that has not
 * happened.
 */
package com.selreren.tv.mvp.fragment.push;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.OverBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.StartLiveBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.adapter.AnchorAdapter;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.push.PublisherPresenter;
import com.selreren.tv.mvp.view.push.IPublisherView;
import com.selreren.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The anchor's screen while on air: the address to push the stream to, the viewers and the coins
 * earned (tap the viewer line to reload them), and the button that ends the live and opens its
 * summary (key 35). Leaving the screen any other way ends the live too.
 */
public class PublisherFragment extends BaseFragment<IPublisherView, PublisherPresenter> implements IPublisherView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPushUrl)
    TextView tvPushUrl;
    @BindView(R.id.tvViewers)
    TextView tvViewers;
    @BindView(R.id.tvEarnings)
    TextView tvEarnings;
    @BindView(R.id.rvViewers)
    RecyclerView rvViewers;
    @BindView(R.id.tvStop)
    TextView tvStop;

    /**
     * Read back from the arguments in initUI; it supplies the push address and the live id for
     * every request.
     */
    private StartLiveBean startLiveBean;
    private UserBean userBean;
    private AnchorAdapter anchorAdapter;
    /**
     * Set once the live is known to be over, or once onDestroyView has sent its own EndLive, so
     * that the end is sent only once from onDestroyView.
     */
    private boolean ended;

    public static PublisherFragment newInstance(StartLiveBean bean, String title) {
        Bundle args = new Bundle();
        args.putParcelable("start_live", bean);
        args.putString("key_title", title);
        PublisherFragment fragment = new PublisherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_publisher;
    }

    @Override
    public void initUI() {
        startLiveBean = getArguments().getParcelable("start_live");
        tvTitle.setText(getArguments().getString("key_title"));
        tvPushUrl.setText(startLiveBean.getPush_flow_address());
        anchorAdapter = new AnchorAdapter(R.layout.item_anchor_avatar);
        rvViewers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvViewers.setAdapter(anchorAdapter);
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        reload();
    }

    @Override
    public PublisherPresenter createPresenter() {
        return new PublisherPresenter(getApp());
    }

    private Map<String, String> liveMap() {
        Map<String, String> map = new HashMap<>();
        // The user id goes in twice, under both uid and user_id.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("live_id", startLiveBean.getLive_id());
        map.put("user_id", userBean.getUser_id());
        return map;
    }

    /**
     * Two separate requests, each with a fresh map: one for the viewers' avatar list and one for
     * the earnings; tapping the viewer line repeats both.
     */
    private void reload() {
        getPresenter().getHeadImg(liveMap());
        getPresenter().get_get_money(liveMap());
    }

    @OnClick({R.id.ivLeft, R.id.tvViewers, R.id.tvStop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvViewers:
                reload();
                break;
            case R.id.tvStop:
                // Disabled so that repeated taps send one EndLive; onError enables it again.
                tvStop.setEnabled(false);
                getPresenter().EndLive(liveMap());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Leaving by any other route still asks for the live to end; the flag is set first, so
        // this runs once even if the view is destroyed again.
        if (!ended) {
            ended = true;
            getPresenter().EndLive(liveMap());
        }
        super.onDestroyView();
    }

    @Override
    public void onEndBean(OverBean s) {
        // Set before finish(), so the onDestroyView that follows does not send EndLive a second
        // time.
        ended = true;
        // Opens screen key 35 with the anchor's user id and the live id as extras, then closes
        // this screen.
        startActivity(getFragmentIntent(35)
                .putExtra("wang_hong_id", userBean.getUser_id())
                .putExtra("LIVE_ID", startLiveBean.getLive_id()));
        finish();
    }

    @Override
    public void onGetHeadImgList(HeadImageBean bean) {
        anchorAdapter.setNewData(bean.getList());
        // A null list counts as 0 viewers; a list of 3 avatars puts "3" into the live_viewers
        // string.
        tvViewers.setText(getString(R.string.live_viewers,
                String.valueOf(bean.getList() == null ? 0 : bean.getList().size())));
    }

    @Override
    public void onGetgetmoney(String data) {
        // data is shown as received, placed into the live_earnings_count string.
        tvEarnings.setText(getString(R.string.live_earnings_count, data));
    }

    // This screen offers no follow, user card or report; the callbacks below are never asked for.
    @Override
    public void onGUAN_ZHU(String code) {
    }

    @Override
    public void onOtherUser(UserCenterBean UserCenterBean) {
    }

    @Override
    public void onReport(String UserCenterBean) {
    }

    @Override
    public void onReportWhy(List<ReportWhyBean> mTeacherBean) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Re-enables the stop button so that a failed end can be tried again.
        tvStop.setEnabled(true);
        showError(e);
    }
}
