/*
 * Binds favorited goods into item_mall_goods rows, showing the name, the sale price behind a fixed
 * prefix, and an image loaded by Glide with a placeholder. No click handling is attached to these
 * rows.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsCollectionBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GoodsCollectionAdapter extends RecyclerArrayAdapter<GoodsCollectionBean.ListBean> {

    public GoodsCollectionAdapter(Context context, List<GoodsCollectionBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    /**
     * Views are looked up in field initializers, which run after the super constructor has
     * inflated the layout, so the ids resolve against this row.
     */
    public class MallGoodsHolder extends BaseViewHolder<GoodsCollectionBean.ListBean> {
        private TextView goods_name = $(R.id.goods_name);
        private TextView goods_price = $(R.id.goods_price);
        private ImageView goods_img = $(R.id.goods_img);

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_mall_goods);
        }

        @Override
        public void setData(final GoodsCollectionBean.ListBean person) {
            Log.i("ViewHolder","position"+getDataPosition());
            goods_name.setText(person.getName());
            // The sale price string is shown as given, after a prefix and two spaces; no number
            // formatting is applied.
            goods_price.setText("RMB  "+person.getSale_price());
            Glide.with(getContext())
                    .load(person.getImg())
                    .placeholder(R.drawable.mine_default_avatar)
                    .into(goods_img);
        }
    }
}
