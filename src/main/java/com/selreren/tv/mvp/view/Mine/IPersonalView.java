/*
 * View contract extending BaseView in which both methods receive a string message.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.mvp.base.BaseView;

public interface IPersonalView extends BaseView{
    void SaveImg(String msg);
    void SaveUserCenter(String msg);
}
