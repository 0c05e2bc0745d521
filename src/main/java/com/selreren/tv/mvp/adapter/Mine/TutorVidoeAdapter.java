/*
 * Lists tutor videos as rows holding a date and a title, in the item_liveorstore layout that
 * TutorStoreAdapter also uses.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorVideoBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 描述：视频
 */

public class TutorVidoeAdapter extends RecyclerArrayAdapter<TutorVideoBean.ListBean> {

    public TutorVidoeAdapter(Context context, List<TutorVideoBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<TutorVideoBean.ListBean> {



        private TextView time = $(R.id.time);
        private TextView title = $(R.id.title);


        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_liveorstore);
        }

        @Override
        public void setData(TutorVideoBean.ListBean person) {
            // Logs the data position on every bind.
            Log.i("ViewHolder", "position" + getDataPosition());
                time.setText(person.getDate_value());
                // Unlike the live list, an empty title falls back to the bare label with no id
                // appended, so title "" shows "视频".
                title.setText(person.getTitle().equals("")?"视频":person.getTitle());
        }
    }
}
