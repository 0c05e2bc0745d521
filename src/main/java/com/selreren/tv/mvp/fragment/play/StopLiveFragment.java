/*
 * Shows the end-of-live screen for a streamer. newInstance stores the streamer and live ids, and
 * initData reads them back, adds the saved user's uid and token to one shared request map, and
 * asks the presenter for the end-of-live summary. The presenter answers through onLiveEnd, which
 * fills in the follow label, avatar, watch count and nickname. The follow button adds user_id2 to
 * the same map before requesting a follow, so that request also carries uid, token and live_id,
 * and the reply arrives through onguanzhu.
 */
package com.selreren.tv.mvp.fragment.play;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selreren.tv.R;
import com.selreren.tv.bean.EndLiveBean;
import com.selreren.tv.bean.PlayerLiveOverBean;
import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseFragment;
import com.selreren.tv.mvp.presenter.play.StopLivePresenter;
import com.selreren.tv.mvp.view.play.IStopLiveView;
import com.selreren.tv.util.SpSingleInstance;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

public class StopLiveFragment extends BaseFragment<IStopLiveView, StopLivePresenter>
    implements IStopLiveView {

  @BindView(R.id.bg_icon)
  ImageView bgIcon;
  @BindView(R.id.icon)
  ImageView icon;
  @BindView(R.id.nickname)
  TextView nickname;
  @BindView(R.id.guanzhu_wanghong)
  TextView guanzhuWanghong;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.watch_count)
  TextView watchCount;
  @BindView(R.id.back_to_otherhome)
  TextView backToOtherhome;
  @BindView(R.id.back_to_home)
  TextView backToHome;
  @BindView(R.id.alias)
  TextView alias;
  @BindView(R.id.live_time)
  TextView liveTime;
  /**
   * Filled in initData and reused for every request; later puts replace values under the same
   * keys, so repeated follow taps send the same user_id2.
   */
  private Map<String, String> map = new HashMap<>();
  private UserBean userBean;
  private String wang_hong_id;
  private boolean isguanzhu;
  private String live_id;

  /**
   * Both ids go into the arguments, so a recreated screen reads them back in initData.
   */
  public static StopLiveFragment newInstance(String wang_hong_id, String live_id){
    Bundle args = new Bundle();
    StopLiveFragment fragment = new StopLiveFragment();
    fragment.wang_hong_id=wang_hong_id;
    fragment.live_id=live_id;
    args.putString("wang_hong_id", wang_hong_id);
    args.putString("live_id", live_id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initUI() {
  }
  @Override
  public void initData() {
    // getArguments returns null unless setArguments ran, so this screen has to be created through
    // newInstance.
    wang_hong_id = getArguments().getString("wang_hong_id");
    live_id = getArguments().getString("live_id");
    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
    map.put("uid", userBean.getUser_id());
    map.put("token", userBean.getToken());
    map.put("live_id", live_id);
    getPresenter().getLiveEnd(map);
  }

  @Override
  public StopLivePresenter createPresenter() {

    return new StopLivePresenter(getApp());
  }

  @Override
  public int getRootViewId() {
    return R.layout.activity_live_over;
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
  public void onStopLive(PlayerLiveOverBean playerLiveOverBean) {

  }

  @Override
  public void onLiveEnd(EndLiveBean data) {
      // An is_follow of "2" shows the followed label 已关注, and any other value, null included,
      // shows 关注; calling equals on the literal keeps a null from throwing.
      guanzhuWanghong.setText(("2".equals(data.getIs_follow())) ? "已关注" : "关注");
      // The default avatar shows while the image loads and stays if the load fails.
      Glide.with(getContext()).load(data.getImg())
          .placeholder(R.drawable.mine_default_avatar)
          .error(R.drawable.mine_default_avatar)
          .into(icon);
      watchCount.setText(data.getWatch_nums());
      nickname.setText(data.getUsername());
  }

  @Override
  public void onguanzhu(String data) {
    // A reply of "1" shows the followed label; any other string, or null, shows 关注.
    guanzhuWanghong.setText(("1".equals(data)) ? "已关注" : "关注");
  }

  @OnClick({R.id.guanzhu_wanghong, R.id.back_to_otherhome, R.id.back_to_home})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.guanzhu_wanghong:
        // user_id2 carries the streamer's id as the account to follow.
        map.put("user_id2",wang_hong_id);
        getPresenter().getGUAN_ZHU(map);
        break;
      case R.id.back_to_otherhome:
        startOtherHome(wang_hong_id);
        break;
      case R.id.back_to_home:
        finish();
        break;
    }
  }
}
