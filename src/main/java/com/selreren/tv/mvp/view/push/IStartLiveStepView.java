/*
 * Callbacks for live setup: the parsed start data and an uploaded image's path.
 */
package com.selreren.tv.mvp.view.push;

import com.selreren.tv.bean.StartLiveBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IStartLiveStepView extends BaseView {
    void onGetStartBean(StartLiveBean startLiveBean);
    void onupImage(String filepath);
}
