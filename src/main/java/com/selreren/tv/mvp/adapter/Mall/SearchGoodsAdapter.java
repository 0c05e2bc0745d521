/*
 * Shows goods search results in the same item_mall_goods row layout used for the mall home goods.
 * setData fills the name, price and image of each result whenever the library binds a row.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.SearchGoodsBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SearchGoodsAdapter extends RecyclerArrayAdapter<SearchGoodsBean.GoodsBean> {


    public SearchGoodsAdapter(Context context, List<SearchGoodsBean.GoodsBean> listBeanList) {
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

        // A single holder type serves every row.
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<SearchGoodsBean.GoodsBean> {


        private TextView goods_name;
        private TextView goods_price;
        private ImageView goods_img;

        public MallGoodsHolder(ViewGroup parent) {
            super(parent, R.layout.item_mall_goods);
            goods_name = $(R.id.goods_name);
            goods_price = $(R.id.goods_price);
            goods_img = $(R.id.goods_img);
        }


        @Override
        public void setData(SearchGoodsBean.GoodsBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

            goods_name.setText(person.getName());

            // The price is the sale price as returned, after "RMB" and two spaces, with no
            // formatting.
            goods_price.setText("RMB  " + person.getSale_price());

            // The image comes from getThumb() rather than a full image field, with the default
            // avatar drawable as its placeholder.
            Glide.with(getContext()).load(person.getThumb()).placeholder(R.drawable.mine_default_avatar).into(goods_img);



        }
    }
}
