/*
 * View contract extending BaseView with one method that receives a list of MyStudentsBean.ListBean
 * items.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.MyStudentsBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyStudentsView extends BaseView {
    void onGetMyStudentsList(List<MyStudentsBean.ListBean> list);
}
