/*
 * View callbacks for a TutorTeachBean plus two plain status strings, from onCheckTeach and
 * onSetupTeachOrder.
 */
package com.selreren.tv.mvp.view.Home;

import com.selreren.tv.bean.TutorTeachBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ITutorTeachView extends BaseView {
    void onGetBeanList(TutorTeachBean bean);

    void onCheckTeach(String status);
    void onSetupTeachOrder(String status);

}
