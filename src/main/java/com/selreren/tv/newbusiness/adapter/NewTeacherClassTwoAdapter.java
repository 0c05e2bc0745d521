/*
 * Single-layout adapter that shows every item as a NewVideoViewHolder. NewPersonWithAdAdapter uses
 * it as the nested two-column video grid inside each course section.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selreren.tv.newbusiness.adapter.holder.NewVideoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewTeacherClassTwoAdapter extends RecyclerArrayAdapter<Object> {


    public NewTeacherClassTwoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewVideoViewHolder(parent);
    }


}
