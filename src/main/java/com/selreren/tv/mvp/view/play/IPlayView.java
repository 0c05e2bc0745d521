/*
 * Declares the callbacks a playback screen implements to receive request results. Most take parsed
 * beans: user info, head images, entry data, the gift list, money data and report reasons. Follow,
 * report, end-live, gift-send and one money call return raw strings.
 */
package com.selreren.tv.mvp.view.play;

import com.selreren.tv.bean.GETMONEYBean;
import com.selreren.tv.bean.GiftBeans;
import com.selreren.tv.bean.HeadImageBean;
import com.selreren.tv.bean.IntoBean;
import com.selreren.tv.bean.ReportWhyBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface IPlayView extends BaseView {
    void onGUAN_ZHU(String code);

    void onOtherUser(UserCenterBean user);

    void onReport(String data);


    void onGetHeadImgList(HeadImageBean bean);

    void onEnterLive(IntoBean intoBean);

    void onGetgetmoney(String data);

    /**
     * Takes a concrete ArrayList rather than List, so callers must pass that type.
     */
    void onGetGiftList(ArrayList<GiftBeans> list);

    void onEndLive(String data);

    void onSongLi(String data);

    void onGetmoney(GETMONEYBean bean);

    void onReportWhy(List<ReportWhyBean> reasons);

}
