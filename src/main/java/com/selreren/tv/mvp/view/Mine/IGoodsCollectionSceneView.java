/*
 * View contract extending BaseView that receives a GoodsCollectionBean and, through a separate
 * method, a list of its ListBean items.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.GoodsCollectionBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsCollectionSceneView extends BaseView {
    void onGetPage(GoodsCollectionBean goodsCollectionBean);
    void onGetGoodsCollectionList(List<GoodsCollectionBean.ListBean> list);
}
