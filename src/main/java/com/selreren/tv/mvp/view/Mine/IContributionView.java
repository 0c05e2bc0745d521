/*
 * View contract extending BaseView with one method that receives a ContributionBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.ContributionBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IContributionView  extends BaseView{
    void onGetGXBList(ContributionBean gxbBean);
}
