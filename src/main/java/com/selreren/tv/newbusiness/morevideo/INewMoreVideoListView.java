/*
 * Callbacks through which the presenter delivers a first page of videos, or a later page to
 * append.
 */
package com.selreren.tv.newbusiness.morevideo;

import com.selreren.tv.mvp.base.BaseView;
import com.selreren.tv.newbusiness.bean.NewVideoResultBean;

public interface INewMoreVideoListView extends BaseView{

    void onGetVideoList(NewVideoResultBean videoResultBean);

    void onGetMoreVideoList(NewVideoResultBean videoResultBean);
}
