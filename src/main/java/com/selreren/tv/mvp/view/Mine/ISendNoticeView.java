/*
 * View contract extending BaseView with one method that receives a state string.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.mvp.base.BaseView;

public interface ISendNoticeView extends BaseView {
    void onGetSendNoticeState(String state) ;//发送通知
}
