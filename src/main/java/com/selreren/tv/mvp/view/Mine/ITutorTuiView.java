/*
 * View contract extending BaseView that receives a list of TutorTuiBean.ListBean items and,
 * through a separate method, the whole TutorTuiBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.TutorTuiBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface ITutorTuiView extends BaseView{
    void onGetTutorTuil(List<TutorTuiBean.ListBean> list);
    void  onGetPage(TutorTuiBean tutorTuiBean);
}
