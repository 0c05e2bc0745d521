/*
 * Fixed two-row adapter for a teacher class page. Row 0 holds a TTopHolder bound to the type list,
 * and row 1 a TBottomViewHolder bound to the video list. Both come from one
 * TeacherClassBean.ListBean given through setData.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selreren.tv.newbusiness.adapter.holder.TBottomViewHolder;
import com.selreren.tv.newbusiness.adapter.holder.TTopHolder;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NewTeacherClassAdapter extends RecyclerView.Adapter<BaseViewHolder>  {
    protected Context mContext;
    protected static final int TYPE_TOP = 1;
    protected static final int TYPE_BOTTOM = 2;
    /**
     * Null until setData is called. While null, both rows are created but left unbound.
     */
    protected TeacherClassBean.ListBean data;

    public NewTeacherClassAdapter(Context context) {
        mContext=context;

    }
    /**
     * Only positions 0 and 1 occur because getItemCount is fixed at 2.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_TOP;
            case 1:
                return TYPE_BOTTOM;
        }
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new TTopHolder(parent, mContext);
        } else if (viewType == TYPE_BOTTOM) {
            return new TBottomViewHolder(parent, mContext);
        }
        return null;
    }

    /**
     * Binding is skipped when data or the matching list is null, so the holder keeps whatever it
     * showed before.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof TTopHolder) {
            if (data != null&&data.getTypeList() != null)
                holder.setData(data.getTypeList());
        } else if (holder instanceof TBottomViewHolder) {
            if (data != null&&data.getVideoList() != null)
                holder.setData(data.getVideoList());
        }
    }

    /**
     * The count is 2 even with no data, so both rows always exist.
     */
    @Override
    public int getItemCount() {
        return 2;
    }
    /**
     * Replaces the whole bean and redraws both rows; no partial update is done.
     */
    public void setData(TeacherClassBean.ListBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

}
