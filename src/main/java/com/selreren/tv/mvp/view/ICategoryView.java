/*
 * Single callback that delivers a list of BannerBean entries to the view.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.BannerBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface ICategoryView extends BaseView {
    void onGetBanner(List<BannerBean> beanList);
}
