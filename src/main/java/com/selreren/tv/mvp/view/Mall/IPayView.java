/*
 * View contract extending BaseView that receives either a TopUpAlipayBean or an openid string.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.TopUpAlipayBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IPayView extends BaseView {
    void onMallOrdersAlipay(TopUpAlipayBean topUpAlipayBean);//支付宝支付
    void onGetPay(String openid);
}
