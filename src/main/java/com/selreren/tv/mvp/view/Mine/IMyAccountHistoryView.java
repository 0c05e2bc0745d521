/*
 * View contract extending BaseView that receives a page count together with a list of
 * RechargeRecordBean.Record entries.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.RechargeRecordBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyAccountHistoryView extends BaseView{
    void onRechargeRecord(int pageCount,List<RechargeRecordBean.Record> list);
}
