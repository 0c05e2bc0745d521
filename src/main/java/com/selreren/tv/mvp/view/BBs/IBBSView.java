/*
 * View callbacks for one whole BBsHomeBean page and, separately, its banner, list and module
 * entries as typed lists.
 */
package com.selreren.tv.mvp.view.BBs;

import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IBBSView extends BaseView {

    void onGetPage(BBsHomeBean homeBean);

    void onGetBanner(List<BBsHomeBean.BannerBean> bannerList);

    void onGetBBsList(List<BBsHomeBean.ListBean> bean);

    void onGetModuleList(List<BBsHomeBean.ModuleBean> bean);

}
