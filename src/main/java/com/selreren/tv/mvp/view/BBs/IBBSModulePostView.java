/*
 * View callbacks that take a whole BBsModulePostBean through onGetPage and only its ListBean
 * entries through onGetList.
 */
package com.selreren.tv.mvp.view.BBs;

import com.selreren.tv.bean.BBsModulePostBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IBBSModulePostView extends BaseView {

    void onGetPage(BBsModulePostBean bean);

    void onGetList(List<BBsModulePostBean.ListBean>bean);

}
