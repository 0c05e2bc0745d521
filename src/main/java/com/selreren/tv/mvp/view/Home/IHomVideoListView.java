/*
 * View callbacks for a VideoResultBean, a live status string, LiveResultBean and
 * Recommend.RoomBean lists, and a whole Recommend; unlike IRecommendView, onGetVideoList here
 * takes no page number.
 */
package com.selreren.tv.mvp.view.Home;

import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.Recommend;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IHomVideoListView extends BaseView {


    void onGetVideoList(VideoResultBean videoResultBean);

    void onISLive(String live);

    void onGetLiveList(List<LiveResultBean.ListBean> liveBeans);

    void onGetRecommend(Recommend recommend);

    void onGetRooms(List<Recommend.RoomBean> rooms);


}
