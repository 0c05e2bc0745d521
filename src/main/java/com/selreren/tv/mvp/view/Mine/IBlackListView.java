/*
 * View contract extending BaseView that receives a BlackListBean, a list of its ListBean items,
 * and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.BlackListBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IBlackListView extends BaseView {
    void onGetPage(BlackListBean blackListBean);
    void onGetBlackList(List<BlackListBean.ListBean> list);
    void onDissBlack(String msg);
}
