/*
 * Presenter for IChatView that only hands App to the base class and makes no requests.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IChatView;

public class ChatPresenter extends BasePresenter<IChatView> {

    public ChatPresenter(App app) {
        super(app);
    }


}
