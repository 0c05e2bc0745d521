/*
 * Two VideoResultBean callbacks; only the method called separates onGetVideoList from
 * onGetMoreVideoList.
 */
package com.selreren.tv.mvp.view.Home;

import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IGoodVideoListView extends BaseView {

    void onGetVideoList(VideoResultBean videoResultBean);

    void onGetMoreVideoList(VideoResultBean videoResultBean);

}
