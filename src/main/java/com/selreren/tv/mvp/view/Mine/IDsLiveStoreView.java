/*
 * View contract extending BaseView with one method that receives a LiveStoreBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.LiveStoreBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IDsLiveStoreView  extends BaseView{
    void onGetLiveStore(LiveStoreBean liveStoreBean);
}
