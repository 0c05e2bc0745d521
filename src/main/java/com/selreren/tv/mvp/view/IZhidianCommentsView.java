/*
 * Single callback that passes onToutorMake's result to the view as a plain string.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.mvp.base.BaseView;

public interface IZhidianCommentsView extends BaseView {


    void onToutorMake(String successful);

}
