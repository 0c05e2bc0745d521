/*
 * Turns a list of tutor entries into rows of a RecyclerArrayAdapter list. OnCreateViewHolder makes
 * one MallGoodsHolder per row, and the library then calls that holder's setData with an entry each
 * time the row comes into view. The holder looks up its child views once in its constructor and
 * refills all of them on every bind, so a reused row shows only the current tutor's name, mark,
 * text, sex icon and avatar.
 */
package com.selreren.tv.mvp.adapter.Home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorTeachBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class TutorTeachAdapter extends RecyclerArrayAdapter<TutorTeachBean.ListBean> {


    public TutorTeachAdapter(Context context, List<TutorTeachBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same holder, because this adapter has only one row layout.
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<TutorTeachBean.ListBean> {


        private TextView name;
        private TextView content;
        private TextView pingfen;
        private ImageView img;
        private ImageView sex;

        private ImageView is_renzheng;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_tutor_tui);
            name = $(R.id.name);
            content = $(R.id.content);
            pingfen = $(R.id.pingfen);
            img = $(R.id.img);
            sex = $(R.id.sex);
            is_renzheng = $(R.id.is_renzheng);
        }


        @Override
        public void setData(TutorTeachBean.ListBean person) {
            // Logs the data position on each bind, which shows how often rows are rebound while
            // scrolling.
            Log.i("ViewHolder", "position" + getDataPosition());
            name.setText(person.getUsername());
            // The mark is shown as returned, after a fixed rating label and with no number
            // formatting.
            pingfen.setText("评分："+person.getMark());
            content.setText(person.getAutograph());

            // Sex code "1" picks the male icon. Any other value, including an empty string, falls
            // to the female icon. getSex() must not return null, or equals throws.
            if (person.getSex().equals("1")) {
                sex.setImageResource(R.drawable.gxb_man);
            } else {
                sex.setImageResource(R.drawable.gxb_woman);
            }

            // The is_renzheng marker is made visible on every bind, whatever the entry holds.
            is_renzheng.setVisibility(View.VISIBLE);
            // The avatar loads asynchronously and is cropped to a circle. The placeholder shows
            // until the load ends.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.mine_default_avatar).bitmapTransform(new CropCircleTransformation(getContext())).into(img);

        }
    }
}
