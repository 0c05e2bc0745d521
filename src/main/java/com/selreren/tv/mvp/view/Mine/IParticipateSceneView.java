/*
 * View contract extending BaseView that receives a TutorSceneBean and a list of
 * ParticipateSceneBean.ListBean items through two separate methods.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.ParticipateSceneBean;
import com.selreren.tv.bean.TutorSceneBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IParticipateSceneView extends BaseView {
    void onGetTutorScene(TutorSceneBean tutorSceneBean);
    void onGetParticipateSceneList(List<ParticipateSceneBean.ListBean> list);
}
