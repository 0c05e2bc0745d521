/*
 * Callbacks that hand a BBsDetailsBean, its ImgBean and CommentBean lists, and plain string
 * statuses from isSuccessful and onZan to the view.
 */
package com.selreren.tv.mvp.view.BBs;

import com.selreren.tv.bean.BBsDetailsBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IBBSDetailsView extends BaseView {

    void onBBsDetails(BBsDetailsBean bean);

    void onGetImg(List<BBsDetailsBean.ImgBean> beanList);


    void onBBsCommnetsList(List<BBsDetailsBean.CommentBean> beanList);

    void isSuccessful(String successful);

    void onZan(String status);

}
