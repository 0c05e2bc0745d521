/*
 * Shows a list of TypeListBean categories as a four-column grid through NewTeacherItemAdapter and
 * opens ContentActivity when a category is tapped. The adapter and layout manager are made on the
 * first non-empty bind and refilled on later ones. The click listener is replaced on each such
 * bind so it reads from the current list. A null or empty list hides the whole item container.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selreren.tv.R;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.newbusiness.adapter.NewTeacherItemAdapter;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class TTopHolder  extends BaseViewHolder<List<TeacherClassBean.ListBean.TypeListBean>> {


    protected Context mContext;
    private Intent intent;

    protected GridLayoutManager gridLayoutManager;
    protected NewTeacherItemAdapter adapter;

    protected RecyclerView rcHlist;
    /**
     * Holds the most recently tapped category and is overwritten on each click.
     */
    protected TeacherClassBean.ListBean.TypeListBean typeListBean;
    protected RelativeLayout item;

    public TTopHolder(ViewGroup parent, Context mContext) {

        super(parent, R.layout.teacher_top_item);
        this.mContext = mContext;
        rcHlist = $(R.id.rc_hlist);
        item = $(R.id.item);
    }

    @Override
    public void setData(final List<TeacherClassBean.ListBean.TypeListBean> data) {
        super.setData(data);
        if (data != null && data.size() != 0) {
            item.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new NewTeacherItemAdapter(mContext);
                gridLayoutManager = new GridLayoutManager(mContext, 4);
                rcHlist.setLayoutManager(gridLayoutManager);
                adapter.clear();
                adapter.addAll(data);
                rcHlist.setAdapter(adapter);
            } else {
                adapter.clear();
                adapter.addAll(data);
            }
            // position is used as an index into data, the list just added to the adapter; the
            // title and type_id are always sent.
            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    typeListBean = data.get(position);
                    intent = new Intent(mContext, ContentActivity.class);
                    intent.putExtra("LIVE_TITLE", typeListBean.getName());
                    intent.putExtra("LIVE_TYPE", typeListBean.getType_id());
                    // Categories without sub types open a different screen than those with sub types
                    if (typeListBean.getHaveSubType() == 0) {
                        intent.putExtra("key_fragment", 148);
                    } else if (typeListBean.getHaveSubType() == 1) {
                        intent.putExtra("key_fragment", 149);
                    }
                    // When haveSubType is neither 0 nor 1, the activity starts with no
                    // key_fragment extra.
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Setting item to GONE removes the whole block, not just the grid, when there are no
            // categories.
            item.setVisibility(View.GONE);
        }

    }

}
