/*
 * Renders recommended-tutor rows with a username, a rating, a signature, a sex icon, a
 * verification badge and a round avatar. Each bind rewrites every view, so a recycled row carries
 * nothing over from an earlier bean.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.TutorTuiBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 描述：推荐导师列表
 */

public class TutorTuiAdapter extends RecyclerArrayAdapter<TutorTuiBean.ListBean> {

    public TutorTuiAdapter(Context context, List<TutorTuiBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<TutorTuiBean.ListBean> {



        /**
         * Resolved after the super constructor inflates item_tutor_tui.
         */
        private TextView name = $(R.id.name);
        private TextView content = $(R.id.content);
        private TextView pingfen = $(R.id.pingfen);
        private ImageView img = $(R.id.img);
        private ImageView sex = $(R.id.sex);
        private ImageView is_renzheng = $(R.id.is_renzheng);


        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_tutor_tui);
        }

        @Override
        public void setData(TutorTuiBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

                name.setText(person.getUsername());
                // The rating is prefixed with a label and shown as the bean returns it.
                pingfen.setText("评分："+person.getMark());
                content.setText(person.getAutograph());
                // Only sex "1" shows gxb_man; any other value shows gxb_woman.
                if (person.getSex().equals("1")){
                    sex.setImageResource(R.drawable.gxb_man);
                }else{
                    sex.setImageResource(R.drawable.gxb_woman);
                }
                // The badge is made visible for every tutor, whatever the bean holds.
                is_renzheng.setVisibility(View.VISIBLE);
                // The avatar is loaded from the img URL and cropped to a circle by
                // CropCircleTransformation, with mine_default_avatar shown while it loads.
                Glide.with(getContext())
                        .load(person.getImg())
                        .placeholder(R.drawable.mine_default_avatar)
                        .bitmapTransform(new CropCircleTransformation(getContext()))
                        .into(img);

        }
    }
}
