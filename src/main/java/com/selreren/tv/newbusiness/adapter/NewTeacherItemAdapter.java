/*
 * Single-layout adapter: every row is a NewTeacherViewHolder, whatever its view type, and the
 * holder binds the Object items itself.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selreren.tv.newbusiness.adapter.holder.NewTeacherViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewTeacherItemAdapter extends RecyclerArrayAdapter<Object> {


    public NewTeacherItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewTeacherViewHolder(parent);
    }


}
