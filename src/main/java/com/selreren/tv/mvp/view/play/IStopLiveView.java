/*
 * Callbacks for the end-of-live screen: a follow result code plus two parsed end-of-broadcast
 * beans.
 */
package com.selreren.tv.mvp.view.play;

import com.selreren.tv.bean.EndLiveBean;
import com.selreren.tv.bean.PlayerLiveOverBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IStopLiveView extends BaseView {
    void onguanzhu(String code);
    void onStopLive(PlayerLiveOverBean playerLiveOverBean);
    void onLiveEnd(EndLiveBean endLiveBean);
}
