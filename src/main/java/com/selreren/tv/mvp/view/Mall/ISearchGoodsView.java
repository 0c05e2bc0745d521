/*
 * View contract extending BaseView with one method taking a list of SearchGoodsBean.GoodsBean
 * items.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.SearchGoodsBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface ISearchGoodsView extends BaseView {
    void onGetImg(List<SearchGoodsBean.GoodsBean> list);
}
