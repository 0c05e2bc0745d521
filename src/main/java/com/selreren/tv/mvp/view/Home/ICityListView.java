/*
 * Single callback that hands the implementing view a list of CityListBean entries.
 */
package com.selreren.tv.mvp.view.Home;

import com.selreren.tv.bean.CityListBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface ICityListView extends BaseView {

    void onGetCityList(List<CityListBean> beanList);

}
