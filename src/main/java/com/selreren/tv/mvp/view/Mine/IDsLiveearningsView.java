/*
 * View contract extending BaseView that receives a WithdrawBean and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.WithdrawBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IDsLiveearningsView   extends BaseView{
    void onGetWithdrawInfo(WithdrawBean withdrawBean);
    void onGetState(String msg);
}
