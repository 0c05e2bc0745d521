/*
 * Shows the goods on the mall home as rows of name, price and image. The library calls
 * OnCreateViewHolder for each new row, and setData refills the three views from a goods entry on
 * every bind.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MallHomeBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class MallGoodsAdapter extends RecyclerArrayAdapter<MallHomeBean.GoodsBean> {


    public MallGoodsAdapter(Context context, List<MallHomeBean.GoodsBean> listBeanList) {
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

        // A single holder type serves every row, with the item_mall_goods layout.
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<MallHomeBean.GoodsBean> {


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
        public void setData(MallHomeBean.GoodsBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

            goods_name.setText(person.getName());

            // The price is the sale price as returned, after "RMB" and two spaces. For example, 99
            // becomes "RMB  99".
            goods_price.setText("RMB  " + person.getSale_price());

            // The image comes from getImg(), with the default live mipmap as its placeholder while
            // the load is in progress.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.mipmap.live_default).into(goods_img);



        }
    }
}
