/*
 * Callbacks through which the presenter delivers a first page of courses, or a later page to
 * append.
 */
package com.selreren.tv.newbusiness.tccourse.vp;

import com.selreren.tv.mvp.base.BaseView;
import com.selreren.tv.newbusiness.bean.CourseBean;

public interface INewGoodVideoListView extends BaseView{

    void onGetVideoList(CourseBean videoResultBean);

    void onGetMoreVideoList(CourseBean videoResultBean);
}
