/*
 * View contract extending BaseView that receives MallHomeBean content as three lists of
 * BannerBean, CategoryBean and GoodsBean items.
 */
package com.selreren.tv.mvp.view.Mall;

import com.selreren.tv.bean.MallHomeBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IMallView extends BaseView {
    void onGetBanner(List<MallHomeBean.BannerBean> list);

    void onGetModuleList(List<MallHomeBean.CategoryBean> list);

    void onGetMallList(List<MallHomeBean.GoodsBean> list);
}
