package com.selreren.tv.bean;

import java.util.List;

/**
 * The rooms on air, as json/play/list.json and json/categories/{slug}/list.json return them (no
 * HttpResult wrapper). Each row has the fields of a live_list row.
 */
public class LiveListResult {
    private List<LiveResultBean.ListBean> data;

    public List<LiveResultBean.ListBean> getData() {
        return data;
    }
}
