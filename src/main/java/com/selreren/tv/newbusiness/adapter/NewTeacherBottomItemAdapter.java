/*
 * Single-layout adapter whose rows are all TBottomItemViewHolder. It builds them with the parent
 * view's context rather than one passed in at construction.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selreren.tv.newbusiness.adapter.holder.TBottomItemViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewTeacherBottomItemAdapter extends RecyclerArrayAdapter<Object> {



    public NewTeacherBottomItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TBottomItemViewHolder(parent, parent.getContext());
    }

}
