/*
 * Callbacks that give the view a url string through playUrl and a Room through enterRoom.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.Room;
import com.selreren.tv.mvp.base.BaseView;

public interface IRoomView extends BaseView {
    void playUrl(String url);

    void enterRoom(Room bean);
}
