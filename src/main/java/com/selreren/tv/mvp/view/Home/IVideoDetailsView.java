/*
 * View callbacks for a VideoDetailsBean and for the string results of onGUAN_ZHU, onPostComments
 * and onPostCollect.
 */
package com.selreren.tv.mvp.view.Home;

import com.selreren.tv.bean.VideoDetailsBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IVideoDetailsView extends BaseView {

    void onGetVideoDetails(VideoDetailsBean bean);

    void onGUAN_ZHU(String successful);

    void onPostComments(String successful);

    void onPostCollect(String successful);
}
