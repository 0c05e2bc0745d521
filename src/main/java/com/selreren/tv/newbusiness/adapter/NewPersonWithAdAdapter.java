/*
 * List adapter whose rows are course sections, each holding a CourseBean.ListBean. A row shows the
 * section name and a "more" link, and nests a two-column grid of the section's videos. Both the
 * link and a tap on a grid item open ContentActivity with extras that pick the screen and its
 * content.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.newbusiness.bean.CourseBean;
import com.selreren.tv.util.DensityUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

public class NewPersonWithAdAdapter extends RecyclerArrayAdapter<Object> {

    protected Context mContext;

    public NewPersonWithAdAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return  new ViewHolder(parent,mContext);
    }

    /**
     * A recycled holder keeps its nested adapter, grid setup and decoration between binds, so each
     * later bind only swaps the content.
     */
    static class ViewHolder extends BaseViewHolder<CourseBean.ListBean> {
        TextView typename;
        RecyclerView rcList;
        RelativeLayout more;
        protected NewTeacherClassTwoAdapter adapter;
        protected Context mContext;
        /**
         * Shared by both click handlers and overwritten on each click.
         */
        protected Intent intent;

        private SpaceDecoration spaceDecoration;
        private GridLayoutManager gridLayoutManager;

        public ViewHolder(ViewGroup parent, Context context) {
            super(parent,R.layout.course_item);
            this.mContext=context;
            rcList = $(R.id.rc_list);
            typename = $(R.id.typename);
            more = $(R.id.more);
        }

        @Override
        public void setData(CourseBean.ListBean data) {
            super.setData(data);

            typename.setText(data.getName());
            // The listener is replaced on every bind, so it always captures the section bound most
            // recently. It passes key_fragment 148 with that section's name and type.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent=new Intent(mContext,ContentActivity.class);
                    intent.putExtra("key_fragment",148);
                    intent.putExtra("LIVE_TITLE",data.getName());
                    intent.putExtra("LIVE_TYPE",data.getType());
                    mContext.startActivity(intent);
                }
            });
            // Setup runs only on a holder's first bind. That adds the spacing decoration once;
            // running it each time would stack another 6dp gap per rebind. The span lookup comes
            // from the nested adapter, sized to the same 2 columns as the GridLayoutManager.
            if (adapter == null) {
                adapter = new NewTeacherClassTwoAdapter(mContext);
                spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(mContext, 6f));
                rcList.addItemDecoration(spaceDecoration);
                gridLayoutManager = new GridLayoutManager(mContext,2);
                gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
                rcList.setLayoutManager(gridLayoutManager);
                adapter.clear();
                adapter.addAll(data.getData());
                rcList.setAdapter(adapter);
            } else {
                adapter.clear();
                adapter.addAll(data.getData());
            }
            // The position comes from the nested adapter and indexes the bound section's data
            // list, so both must hold the same items in the same order.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    intent=new Intent(mContext,ContentActivity.class);
                    intent.putExtra("key_fragment",39);
                    intent.putExtra("video_id",data.getData().get(position).getVideo_id());
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
