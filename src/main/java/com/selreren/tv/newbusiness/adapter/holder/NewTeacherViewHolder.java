/*
 * Shows the name of one TeacherClassBean.ListBean.TypeListBean in the only TextView of
 * teacher_top_item_i; no other field of the bean is bound.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NewTeacherViewHolder extends BaseViewHolder<TeacherClassBean.ListBean.TypeListBean> {


    private TextView name;

    public NewTeacherViewHolder(ViewGroup parent) {
        super(parent, R.layout.teacher_top_item_i);
        name = $(R.id.name);
    }

    @Override
    public void setData(TeacherClassBean.ListBean.TypeListBean person) {
        name.setText(person.getName());
    }
}
