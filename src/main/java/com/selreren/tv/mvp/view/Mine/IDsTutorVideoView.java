/*
 * View contract extending BaseView with one method that receives a TutorVideoBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.TutorVideoBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IDsTutorVideoView  extends BaseView{
    void onGetTutorVideo(TutorVideoBean tutorVideoBean);
}
