/*
 * View contract extending BaseView with one method that receives a list of
 * WithdrawRecordBean.ListBean items.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.WithdrawRecordBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IWithdrawRecordView extends BaseView {
    void onGetWithdrawRecordList(List<WithdrawRecordBean.ListBean> list);
}
