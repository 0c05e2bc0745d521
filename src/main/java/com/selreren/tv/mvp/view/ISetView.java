/*
 * Single callback that hands a VersionBean to the implementing view.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.VersionBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ISetView extends BaseView {

    void onVersion(VersionBean versionBean);

}
