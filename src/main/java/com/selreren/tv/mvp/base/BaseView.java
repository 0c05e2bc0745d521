/*
 * View callbacks a presenter drives: progress start, completion and failure.
 */
package com.selreren.tv.mvp.base;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView {
    void showProgress();

    void onCompleted();

    void onError(Throwable e);
}
