/*
 * View contract extending BaseView that receives a LearningBean and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.LearningBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ILearningView extends BaseView{
    void onTeachListDel(String msg);

    void onGetLearningList(LearningBean learningBean);


}
