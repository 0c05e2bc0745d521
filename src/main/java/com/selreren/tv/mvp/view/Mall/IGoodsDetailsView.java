/*
 * View contract extending BaseView that receives GoodsDetailsBean data, its image list, plain
 * string results, a stock check and a KeFuXinXiBean.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.CheckStockBean;
import com.selreren.tv.bean.GoodsDetailsBean;
import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsDetailsView extends BaseView {
    void onGetImg(List<GoodsDetailsBean.ImgsBean> list);

    void onGetGoodsData(GoodsDetailsBean goodsDetailsBean);

    void onGetisCollect(String msg);

    void addShoppingCart(String msg);

    /**
     * The requested buyAmount comes in the same call as the CheckStockBean, so the implementer
     * gets both together.
     */
    void onCheckStock(CheckStockBean bean, int buyAmount);

    void OnKeFuXinxi(KeFuXinXiBean keFuXinXiBean);
}
