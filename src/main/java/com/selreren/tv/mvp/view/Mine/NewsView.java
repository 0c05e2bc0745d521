/*
 * View contract extending BaseView that receives a string message and a KeFuXinXiBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.KeFuXinXiBean;
import com.selreren.tv.mvp.base.BaseView;

public interface NewsView extends BaseView{
    void onHasReadMessage(String msg);

    void onKeFuXinxi(KeFuXinXiBean keFuXinXiBean);
}
