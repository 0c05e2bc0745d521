/*
 * View contract extending BaseView that receives a FansReultBean and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.FansReultBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IFollowView  extends BaseView{
    void onGetFollowList(FansReultBean fansReultBean);

    void onGuanZhu(String msg);
}
