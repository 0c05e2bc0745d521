/*
 * Declares the callbacks a screen implements to receive results for another user's page: a parsed
 * StudioCenterBean, a list of ReportWhyBean report reasons, and eight raw String payloads for the
 * other requests.
 */
package com.selreren.tv.mvp.view.Other;

import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.StudioCenterBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IOtherView extends BaseView {
    void onOtherUser(StudioCenterBean bean);
    void onsetupTeachOrder(String data);
    void onCheckTeach(String data);
    void ongetTeacFee(String data);
    void onPostFollow(String data);
    void onCheckIntoLive(String data);
    void onReport(String data);
    void onShield(String data);
    void onISLive(String data);
    void onReportWhy(List<ReportWhyBean> reasons);

}
