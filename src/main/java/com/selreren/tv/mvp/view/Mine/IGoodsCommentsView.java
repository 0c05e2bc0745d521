/*
 * View contract extending BaseView that receives an UploadCommentPictureBean and a plain data
 * string.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.UploadCommentPictureBean;
import com.selreren.tv.mvp.base.BaseView;

public interface IGoodsCommentsView extends BaseView {
    void onUploadCommentPicture(UploadCommentPictureBean uploadCommentPictureBean);
    void onGetData(String data);
}
