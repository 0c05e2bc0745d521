/*
 * Callbacks for an SMS code string and for a UserBean, delivered through onGetUser or
 * onIsExistMember.
 */
package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.UserBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ILoginView extends BaseView {

    void onGetSMS(String code);

    void onGetUser(UserBean userBean);

    void onIsExistMember(UserBean userBean);

}
