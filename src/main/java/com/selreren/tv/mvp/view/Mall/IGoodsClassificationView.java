/*
 * View contract extending BaseView that receives GoodsClassificationBean data as two separate
 * lists, one of CategoryBean items and one of SecondBean items.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.GoodsClassificationBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsClassificationView extends BaseView {
    void onGetCategoryBean(List<GoodsClassificationBean.CategoryBean> list);

    void onGetSecondBean(List<GoodsClassificationBean.SecondBean> list);


}
