/*
 * View contract extending BaseView that receives a TutorSceneDetailBean and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.TutorSceneDetailBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IRequestClassView extends BaseView {
    void  onGetRequestClass(TutorSceneDetailBean tutorSceneDetailBean);

    void OnTutorClassAsk(String msg);
}
