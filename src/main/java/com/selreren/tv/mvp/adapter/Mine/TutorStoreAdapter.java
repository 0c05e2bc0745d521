/*
 * Shows live-stream records as rows holding a date and a title, using the item_liveorstore layout
 * that the video list also uses.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.LiveStoreBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 描述：直播
 */

public class TutorStoreAdapter extends RecyclerArrayAdapter<LiveStoreBean.ListBean> {

    public TutorStoreAdapter(Context context, List<LiveStoreBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<LiveStoreBean.ListBean> {



        private TextView time = $(R.id.time);
        private TextView title = $(R.id.title);


        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_liveorstore);
        }

        @Override
        public void setData(LiveStoreBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
                // date_value is shown as returned, with no formatting.
                time.setText(person.getDate_value());
                // An empty title is replaced by a label plus live_id, so title "" with live_id 15
                // gives "视频:15"; a non-empty title is shown as is.
                title.setText(person.getTitle().equals("")?"视频:"+person.getLive_id():person.getTitle());
        }
    }
}
