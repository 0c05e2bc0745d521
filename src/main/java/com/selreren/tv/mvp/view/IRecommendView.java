package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.Recommend;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

/**
 * onGetVideoList also receives the page asked for. onISLive and onCheckIntoLive report their results as
 * plain strings.
 */
public interface IRecommendView extends BaseView {

    void onGetRecommend(Recommend recommend);

    void onGetRooms(List<Recommend.RoomBean> rooms);

    void onGetVideoList(VideoResultBean videoResultBean,int page);

    void onISLive(String isLive );

    void onGetLiveList(List<LiveResultBean.ListBean> liveBeans);

    void onCheckIntoLive(String successful);

}
