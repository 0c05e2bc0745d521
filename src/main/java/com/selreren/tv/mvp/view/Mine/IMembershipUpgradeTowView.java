/*
 * View contract extending BaseView that receives an UpgradeShowBean and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.UpgradeShowBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IMembershipUpgradeTowView  extends BaseView{

    void onGetUpgradeShow(UpgradeShowBean upgradeShowBean);
    void onGetUpgradeorder(String msg);
}
