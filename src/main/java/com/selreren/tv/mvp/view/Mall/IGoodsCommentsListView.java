/*
 * View contract extending BaseView with one method taking a list of GoodsCommentsListBean.ListBean
 * entries.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.GoodsCommentsListBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsCommentsListView extends BaseView {
    void onGetImg(List<GoodsCommentsListBean.ListBean> list);
}
