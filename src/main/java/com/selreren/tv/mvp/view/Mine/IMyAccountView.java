/*
 * View contract extending BaseView that receives a MyAccountBean and a TopUpAlipayBean, which is
 * the same bean type IPayView receives.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.MyAccountBean;
import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IMyAccountView  extends BaseView{
    void onGetAccount(MyAccountBean myAccountBean);
    void onGetTopUpAccount(TopUpAlipayBean topUpAlipayBean); // 支付宝充值
}
