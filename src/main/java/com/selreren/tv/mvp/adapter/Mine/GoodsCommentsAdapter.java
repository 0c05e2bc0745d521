/*
 * Binds the goods of an order into rows of item_order_goods_comments. Each row holds an image, a
 * gallery button, a text field, a rating bar and a media list. For each order detail entry,
 * setData sets only the thumbnail.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.selreren.tv.R;
import com.selreren.tv.bean.MyOrderBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GoodsCommentsAdapter extends RecyclerArrayAdapter<MyOrderBean.ListBean.OrderDetailBean> {

    public GoodsCommentsAdapter(Context context, List<MyOrderBean.ListBean.OrderDetailBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<MyOrderBean.ListBean.OrderDetailBean> {
        private ImageView img = $(R.id.img);
        private ImageView go_to_gallery = $(R.id.go_to_gallery);
        private EditText et_goods_content = $(R.id.et_goods_content);
        private RatingBar ratingbar = $(R.id.ratingbar);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_goods_comments);
        }

        @Override
        public void setData(final MyOrderBean.ListBean.OrderDetailBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // The thumbnail is loaded by Glide with a placeholder and cropped into a circle by
            // CropCircleTransformation.
            Glide.with(getContext())
                    .load(person.getThumb())
                    .placeholder(R.drawable.mine_default_avatar)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(img);
        }
        /**
         * Although it is declared after setData, this field is initialized together with the
         * others right after the super constructor, so the lookup finds the inflated layout's
         * view.
         */
        RecyclerView media_recycle_view=$(R.id.media_recycle_view);
    }
}
