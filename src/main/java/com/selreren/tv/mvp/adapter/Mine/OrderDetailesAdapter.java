/*
 * Lists the goods of one order, showing each item's image, name, sale price, quantity and joined
 * spec text in the item_confirm_order layout. Every view type uses the same holder, which rebuilds
 * the spec line and reloads the image on each bind.
 */
package com.selreren.tv.mvp.adapter.Mine;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.OrderDateilsBean;
import com.selreren.tv.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的订单
 */
public class OrderDetailesAdapter extends RecyclerArrayAdapter<OrderDateilsBean.OrderDetailBean> {
    public OrderDetailesAdapter(Context context, List<OrderDateilsBean.OrderDetailBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BBsModuleHolder(parent);
    }

    /**
     * Views are found once in the constructor and filled again each time the holder is bound.
     */
    public class BBsModuleHolder extends BaseViewHolder<OrderDateilsBean.OrderDetailBean> {

        private TextView goods_name;
        private TextView price;
        private TextView num;
        private ImageView goods_img;
        private TextView spec;

        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_confirm_order);
            goods_name = $(R.id.goods_name);
            price = $(R.id.price);
            num = $(R.id.num);
            goods_img = $(R.id.goods_img);
            spec = $(R.id.spec);
        }

        @Override
        public void setData(final OrderDateilsBean.OrderDetailBean person) {
            // Logs the data position of each bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            // Gathers each spec entry's text, in order, so they can be joined into a single line.
            List<String> kinds = new ArrayList<>();
            for (int i = 0; person.getKinds_detail().size() > i; i++) {
                kinds.add(person.getKinds_detail().get(i).getKind_detail());
            }
            // Without specs the text is cleared, so a recycled row does not keep the spec line of
            // the goods item it showed before.
            if (kinds.size() > 0) {
                spec.setText("规格： " + SizeUtils.listToString(kinds));
            } else {
                spec.setText("");
            }
            goods_name.setText(person.getName());
            // For example, sale price "19.9" and number "2" give "¥ 19.9" and "x 2".
            price.setText("¥ " + person.getSale_price());
            num.setText("x " + person.getNumber());
            // The default avatar shows until the goods image has loaded.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.mine_default_avatar).into(goods_img);
        }
    }
}
