/*
 * View contract extending BaseView with one method that receives a list of
 * TeachingBenefitsBean.ListBean items.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.TeachingBenefitsBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IDsTeachingBeneditsView extends BaseView {
    void onGetEarningsList(List<TeachingBenefitsBean.ListBean> list);
}
