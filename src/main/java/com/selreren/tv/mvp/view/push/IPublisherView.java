package com.selreren.tv.mvp.view.push;

import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.OverBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

/**
 * Callback contract for the publishing screen. Six callbacks repeat IPlayView's names and argument
 * types exactly.
 */
public interface IPublisherView extends BaseView {
    void onGUAN_ZHU(String code);
    void onOtherUser(UserCenterBean UserCenterBean);
    void onReport(String UserCenterBean);
    void onGetHeadImgList(HeadImageBean HeadImageBean);
    void onGetgetmoney(String UserCenterBean);
    void onReportWhy(List<ReportWhyBean> mTeacherBean);
    void onEndBean(OverBean s);
}
