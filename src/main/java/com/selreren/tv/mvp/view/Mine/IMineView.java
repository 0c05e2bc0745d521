/*
 * View contract extending BaseView that receives a UserCenterBean, a TeachListBean, a
 * KeFuXinXiBean and two string messages.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.bean.TeachListBean;
import com.selreren.tv.bean.UserCenterBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IMineView extends BaseView{
    void onGetUser(UserCenterBean userCenterBean);

    void onTeachList(TeachListBean teachListBean);

    void onTeachListDel(String msg);

    /**
     * Same signature as onHasReadMessage in NewsView.
     */
    void onHasReadMessage(String msg);

    void OnKeFuXinxi(KeFuXinXiBean keFuXinXiBean);
}
