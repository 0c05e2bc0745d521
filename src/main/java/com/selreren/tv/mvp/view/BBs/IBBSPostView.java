/*
 * View callbacks for a status string with a message, a list of BBsPostModuleBean items and a
 * single img string.
 */
package com.selreren.tv.mvp.view.BBs;

import com.selreren.tv.bean.BBsPostModuleBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IBBSPostView extends BaseView {

    void onGetYesOrNo(String status,String msg);

    void onGetModuleList(List<BBsPostModuleBean> bean);


    void onImg(String img);
}
