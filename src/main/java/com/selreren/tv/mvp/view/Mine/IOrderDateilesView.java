/*
 * View contract extending BaseView that receives an OrderDateilsBean and, through a separate
 * method, a list of its OrderDetailBean items.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IOrderDateilesView extends BaseView {
    void  onGetOrder(OrderDateilsBean orderDateilsBean);
    void  onGetOrderList(List<OrderDateilsBean.OrderDetailBean> orderDetailBean);
}
