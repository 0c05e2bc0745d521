/*
 * Single-layout list adapter: every row is a NewTeacherVideoViewHolder whatever its view type. The
 * holder does its own binding on the Object items.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selreren.tv.newbusiness.adapter.holder.NewTeacherVideoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewPersonItemAdapter extends RecyclerArrayAdapter<Object> {


    public NewPersonItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewTeacherVideoViewHolder(parent);
    }


}
