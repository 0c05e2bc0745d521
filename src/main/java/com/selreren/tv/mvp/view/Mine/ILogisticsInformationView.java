/*
 * View contract extending BaseView with one method that receives a TracesByJsonBean.
 */
package com.selreren.tv.mvp.view.Mine;

import com.selreren.tv.bean.TracesByJsonBean;
import com.selreren.tv.mvp.base.BaseView;

public interface ILogisticsInformationView extends BaseView{
    void ongetTracesByJson(TracesByJsonBean   tracesByJsonBean);
}
