/*
 * View contract extending BaseView with one method that receives an OtherFollowBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.OtherFollowBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IOtherFollowView extends BaseView {
    void onGetFollowList(OtherFollowBean otherFollowBean);
}
