/*
 * Lists the goods of an order being confirmed, one row per goods item. For each item, setData
 * collects the kind_detail text of every entry in kinds_detail. It joins them through
 * SizeUtils.listToString into a spec line, then fills in the name, sale price, quantity and image.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.ConfirCorderBean;
import com.selreren.tv.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends RecyclerArrayAdapter<ConfirCorderBean.GoodsBean> {


    public ConfirmOrderAdapter(Context context, List<ConfirCorderBean.GoodsBean> listBeanList) {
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

        // Every row uses the same holder and the item_confirm_order layout.
        return new BBsModuleHolder(parent);
    }

    public class BBsModuleHolder extends BaseViewHolder<ConfirCorderBean.GoodsBean> {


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
        public void setData(ConfirCorderBean.GoodsBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());

            // A new list is built on every bind, so kinds from an earlier item never carry over.
            List<String> kinds = new ArrayList<>();


            // Copies each kind_detail in order. For two entries, "red" and "XL", the list becomes
            // [red, XL] before it is joined. getKinds_detail() must not return null.
            for (int i = 0; person.getKinds_detail().size() > i; i++) {
                kinds.add(person.getKinds_detail().get(i).getKind_detail());
            }
            // With no kinds, the spec text is cleared, so a reused row shows no earlier goods' spec.
            if (kinds.size() > 0) {
                spec.setText("规格： " + SizeUtils.listToString(kinds));

            } else {
                spec.setText("");
            }

            goods_name.setText(person.getName());

            // The sale price is shown as returned, after a currency sign, with no rounding or
            // formatting.
            price.setText("¥ " + person.getSale_price());

            // The quantity is shown after "x ". For example, 3 becomes "x 3".
            num.setText("x " + person.getNumber());
            // No transformation is applied, so the goods image keeps its own shape, unlike the
            // circular avatars.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.mine_default_avatar).into(goods_img);

        }
    }
}
