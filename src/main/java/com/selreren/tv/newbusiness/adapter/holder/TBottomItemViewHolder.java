/*
 * Renders one titled section of videos: the section name, a "more" button that opens
 * ContentActivity for the section's type, and a two-column grid of the section's videos whose
 * items open ContentActivity with the video's id. The inner adapter, grid layout and spacing are
 * created on the first bind and reused afterwards, so later binds only swap the adapter's items.
 * Both click listeners are replaced on every bind, so they always read the section that is
 * currently bound.
 */
package com.selreren.tv.newbusiness.adapter.holder;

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
import com.selreren.tv.newbusiness.adapter.NewPersonItemAdapter;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.selreren.tv.util.DensityUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

public class TBottomItemViewHolder  extends BaseViewHolder<TeacherClassBean.ListBean.VideoListBean> {


    protected Context mContext;
    protected Intent intent;

    private GridLayoutManager gridLayoutManager;
    protected NewPersonItemAdapter adapter;

    private SpaceDecoration spaceDecoration; //中间间隔
    RecyclerView rcList;
    TextView typename;
    RelativeLayout more;

    /**
     * The passed-in Context is kept because the click handlers use it to build and start their
     * Intents.
     */
    public TBottomItemViewHolder(ViewGroup parent, Context mContext) {

        super(parent, R.layout.course_item);
        this.mContext = mContext;
        rcList = $(R.id.rc_list);
        typename = $(R.id.typename);
        more = $(R.id.more);
    }

    @Override
    public void setData(final TeacherClassBean.ListBean.VideoListBean data) {
        super.setData(data);
        typename.setText(data.getName());
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ContentActivity.class);
                // key_fragment 148 is sent together with the section's name and type_id.
                intent.putExtra("key_fragment", 148);
                intent.putExtra("LIVE_TITLE", data.getName());
                intent.putExtra("LIVE_TYPE", data.getType_id());
                mContext.startActivity(intent);
            }
        });
        // Setup runs only once per holder, so a recycled holder does not stack a second 6 dp
        // SpaceDecoration or replace its layout manager.
        if (adapter == null) {
            adapter = new NewPersonItemAdapter(mContext);
            spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(mContext, 6.0F));
            rcList.addItemDecoration(spaceDecoration);
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            // The span size lookup comes from the adapter, built for the same span count of 2 as
            // the grid.
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));  //设置跨距
            rcList.setLayoutManager(gridLayoutManager);
            adapter.clear();
            adapter.addAll(data.getData());
            rcList.setAdapter(adapter);

        } else {
            adapter.clear();
            adapter.addAll(data.getData());
        }
        // The listener is set again on every bind; position is used as an index into
        // data.getData(), the list just loaded into the adapter, and that entry's video_id is sent
        // with key_fragment 39.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("key_fragment", 39);
                intent.putExtra("video_id", data.getData().get(position).getVideo_id());
                mContext.startActivity(intent);
            }
        });

    }

}
