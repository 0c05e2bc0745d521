/*
 * View contract extending BaseView with one method that receives an OtherFansBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.OtherFansBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IOtherFansView extends BaseView {
    void onGetOtherFansList(OtherFansBean otherFansBean);
}
