/*
 * Presenter for IHelpView that only passes App to the base class and adds no behaviour.
 */
package com.selreren.tv.mvp.presenter;

import com.selreren.tv.App;
import com.selreren.tv.mvp.base.BasePresenter;
import com.selreren.tv.mvp.view.IHelpView;

public class HelpPresenter extends BasePresenter<IHelpView> {

    public HelpPresenter(App app) {
        super(app);
    }



}
