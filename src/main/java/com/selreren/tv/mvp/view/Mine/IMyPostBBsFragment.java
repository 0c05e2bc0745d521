/*
 * View contract extending BaseView that receives a BBsHomeBean and a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.BBsHomeBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IMyPostBBsFragment extends BaseView {
    void ongetMyPosts(BBsHomeBean homeBean);

    void onDelPosts(String msg);
}
