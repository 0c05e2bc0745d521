package com.selreren.tv.mvp.view;

import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.mvp.base.BaseView;

import java.util.List;

/**
 * The rooms on air of one category (or of all), as rows of the live list.
 */
public interface ILiveView extends BaseView {
    void onGetLiveList(List<LiveResultBean.ListBean> list);
}
