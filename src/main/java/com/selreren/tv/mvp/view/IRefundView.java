/*
 * Callbacks for a string result from onToutorReturns and a list of url strings from
 * onUploadCommentPictureImg.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IRefundView extends BaseView {


    void onToutorReturns(String successful);

    void onUploadCommentPictureImg(List<String> urls);

}
