/*
 * Callbacks for a whole SystemMessageBean and, through onMyMessageDetails, one of its DataBean
 * entries.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.SystemMessageBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ISystemMessageView extends BaseView {
    void onMyMessage(SystemMessageBean bean);

    void onMyMessageDetails(SystemMessageBean.DataBean dataBean);

}
