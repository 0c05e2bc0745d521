/*
 * View contract extending BaseView with three methods that receive a ConfirCorderBean, a list of
 * its GoodsBean items, and a GenerateOrderBean.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.ConfirCorderBean;
import com.selreren.tv.bean.GenerateOrderBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IConfirOrderView extends BaseView{
    void getAddres(ConfirCorderBean confirCorderBean);
    void getGoodsList(List<ConfirCorderBean.GoodsBean>  list);
    void getOrderId(GenerateOrderBean  generateOrderBean);
}
