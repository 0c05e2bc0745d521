/*
 * View contract extending BaseView with one method that receives a CollectVideoBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.CollectVideoBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ICollectVideoListView extends BaseView {
    void onGetVideoList(CollectVideoBean collectVideoBean);
}
