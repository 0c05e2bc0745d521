/*
 * View contract extending BaseView with one method that receives a list of
 * MembershipUpgradeBean.ListBean items.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.MembershipUpgradeBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IMenbershipUpgradeView extends BaseView {
    void  onGetMenbershipUpgradeList(List<MembershipUpgradeBean.ListBean> list);
}
