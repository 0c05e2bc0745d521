/*
 * Marker view type that has no members beyond those inherited from BaseView.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.mvp.base.BaseView;

public interface IChatView extends BaseView {
}
