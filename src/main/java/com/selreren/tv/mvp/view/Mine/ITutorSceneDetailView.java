/*
 * View contract extending BaseView that receives a TutorSceneDetailBean, as IRequestClassView
 * does, plus a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ITutorSceneDetailView extends BaseView {
    void onGetTutorSceneDetail(TutorSceneDetailBean tutorSceneDetailBean);

    void ongetAddClassOrdr(String string);
}
