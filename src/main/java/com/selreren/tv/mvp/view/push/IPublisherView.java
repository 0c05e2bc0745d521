/*
 * Callbacks for the broadcasting screen. Follow, report and money results arrive as strings; user
 * info, head images, report reasons and the end-of-broadcast OverBean arrive parsed.
 */
package com.selreren.tv.mvp.view.push;

import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.OverBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IPublisherView extends BaseView {
    void onGUAN_ZHU(String code);
    void onOtherUser(UserCenterBean user);
    void onReport(String data);
    void onGetHeadImgList(HeadImageBean bean);
    void onGetgetmoney(String data);
    void onReportWhy(List<ReportWhyBean> reasons);
    void onEndBean(OverBean s);
}
