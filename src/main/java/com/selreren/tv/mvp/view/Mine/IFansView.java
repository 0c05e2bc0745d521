/*
 * View contract extending BaseView with one method that receives a FansReultBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IFansView  extends BaseView{
    void onGetFansList(FansReultBean fansreultbean);
}
