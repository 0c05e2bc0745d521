/*
 * View contract extending BaseView with one method that receives a whole GoodsListBean.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.GoodsListBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IGoodsListView extends BaseView {
    void onGoodsList(GoodsListBean goodsListBean);
}
