/*
 * View side of the teacher-class video list; the presenter calls it with each fetched
 * TeacherClassBean.
 */
package com.selreren.tv.newbusiness.teacherclass;

import com.selreren.tv.mvp.base.BaseView;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;

public interface INewTeacherVideoListView extends BaseView {
    void onGetVideoList(TeacherClassBean teacherClassBean);
}
