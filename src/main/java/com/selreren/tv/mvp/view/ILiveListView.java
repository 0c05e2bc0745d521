/*
 * Two callbacks that both take a TutorTeachBean; only the method used separates onGetLiveList from
 * onGetMoreLiveList.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ILiveListView extends BaseView {
    void onGetLiveList(TutorTeachBean tutorTeachBean);

    void onGetMoreLiveList(TutorTeachBean tutorTeachBean);


}
