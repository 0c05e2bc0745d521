/*
 * Shows past search strings in a list, one item_search_history row each, with the string as the
 * row's only text.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistoryAdapter extends RecyclerArrayAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, whatever the viewType.
        return new myViewHolder(parent);
    }

    /**
     * The holder is private because only OnCreateViewHolder in this adapter creates it.
     */
    private class myViewHolder extends BaseViewHolder<String> {

        TextView tv_content;

        public myViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_history);
            tv_content = $(R.id.tv_content);
        }

        @Override
        public void setData(String data) {
            tv_content.setText(data);
        }
    }
}
