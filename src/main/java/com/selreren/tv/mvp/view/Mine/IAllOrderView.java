/*
 * View contract extending BaseView that receives a MyOrderBean through two separate methods, its
 * ListBean list, two string messages and an OrderDateilsBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.MyOrderBean;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IAllOrderView extends BaseView {

    void onGetPage(MyOrderBean orderBean);

    void onGetData(MyOrderBean orderBean);

    void onGetOrderList(List<MyOrderBean.ListBean> list);

    void onDelOrder(String msg);

    void onCancelOrder(String msg);


    void onOrderDateiles(OrderDateilsBean orderDateilsBean);
}
