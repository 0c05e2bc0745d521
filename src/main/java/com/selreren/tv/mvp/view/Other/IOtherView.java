package com.selreren.tv.mvp.view.Other;

import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.StudioCenterBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

/**
 * Callback contract for this view's presenter. Every result except the user bean and the
 * report-reason list arrives as a raw String.
 */
public interface IOtherView extends BaseView {
    void onOtherUser(StudioCenterBean UserCenterBean);
    void onsetupTeachOrder(String UserCenterBean);
    void onCheckTeach(String UserCenterBean);
    void ongetTeacFee(String UserCenterBean);
    void onPostFollow(String UserCenterBean);
    void onCheckIntoLive(String UserCenterBean);
    void onReport(String UserCenterBean);
    void onShield(String UserCenterBean);
    void onISLive(String UserCenterBean);
    void onReportWhy(List<ReportWhyBean> mTeacherBean);

}
