/*
 * Shows a list of TeacherClassBean.ListBean.VideoListBean sections in a single-column vertical
 * grid backed by NewTeacherBottomItemAdapter, and hides that list when there is nothing to show.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selreren.tv.R;
import com.selreren.tv.newbusiness.adapter.NewTeacherBottomItemAdapter;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.List;

public class TBottomViewHolder  extends BaseViewHolder<List<TeacherClassBean.ListBean.VideoListBean>> {


    protected Context mContext;
    protected Intent intent;

    private GridLayoutManager gridLayoutManager;
    protected NewTeacherBottomItemAdapter adapter;

    RecyclerView rcHlist;

    public TBottomViewHolder(ViewGroup parent, Context mContext) {

        super(parent, R.layout.teacher_bottom_item);
        this.mContext = mContext;
        rcHlist = $(R.id.rc_hlist);
    }

    @Override
    public void setData(final List<TeacherClassBean.ListBean.VideoListBean> data) {
        super.setData(data);
        // A null or empty list sets rc_hlist to GONE so it takes no space; an adapter made by an
        // earlier bind keeps its old items while hidden.
        if (data != null && data.size() != 0) {
            rcHlist.setVisibility(View.VISIBLE);
            // The adapter and layout manager are made on the first non-empty bind and set on the
            // RecyclerView only once; later binds only clear and refill the same adapter.
            if (adapter == null) {
                adapter = new NewTeacherBottomItemAdapter(mContext);
                gridLayoutManager = new GridLayoutManager(mContext, 1);  //设置跨距
                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                rcHlist.setLayoutManager(gridLayoutManager);
                adapter.clear();
                adapter.addAll(data);
                rcHlist.setAdapter(adapter);
            } else {
                adapter.clear();
                adapter.addAll(data);
            }
        } else {
            rcHlist.setVisibility(View.GONE);
        }

    }

}
