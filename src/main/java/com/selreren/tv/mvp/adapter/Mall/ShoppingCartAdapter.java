/*
 * Binds shopping cart entries into list rows, each showing the goods name, its joined kind
 * details, sale price, quantity, a check mark and a thumbnail. Binding also writes a recomputed
 * total price back onto the entry, so the bean changes each time its row is shown. Taps on the
 * plus, minus and image views are passed, with the bound entry, to three listeners shared by the
 * whole adapter. Those listener fields are read at tap time, so the setters may be called before
 * or after rows are bound.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.ShoppingCartBean;
import com.selreren.tv.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerArrayAdapter<ShoppingCartBean.ListBean> {

    public ShoppingCartAdapter(Context context, List<ShoppingCartBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsModuleHolder(parent);
    }

    /**
     * Views are looked up in field initializers, which run right after the super constructor has
     * inflated item_shopping_cart_goods, so every lookup finds the row's views.
     */
    public class BBsModuleHolder extends BaseViewHolder<ShoppingCartBean.ListBean> {
        private TextView goods_name = $(R.id.goods_name);
        private TextView spec = $(R.id.spec);
        private TextView price = $(R.id.price);
        private TextView jia = $(R.id.jia);
        private TextView jian = $(R.id.jian);
        private TextView num = $(R.id.num);
        private ImageView check_img = $(R.id.check_img);
        /**
         * Quantity parsed from the entry on each bind and used here only to compute the total
         * price.
         */
        int goodsNum;
        private ImageView goods_img = $(R.id.goods_img);

        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_shopping_cart_goods);
        }

        @Override
        public void setData(final ShoppingCartBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            List<String> kinds = new ArrayList<>();
            // Collects each kind detail string so they can be joined for the spec label; an entry
            // with no kinds yields an empty list for the joiner.
            for (int i = 0; i < person.getKinds_detail().size(); i++) {
                kinds.add(person.getKinds_detail().get(i).getKind_detail());
            }
            // The total is number times price, turned into a string; number "3" and price "12.5"
            // give "37.5". A non-numeric number or price throws NumberFormatException here and
            // stops the bind.
            goodsNum = Integer.parseInt(person.getNumber());
            person.setTotal_price(goodsNum * Double.parseDouble(person.getPrice()) + "");
            goods_name.setText(person.getName());
            spec.setText(person.getKinds1());
            price.setText("¥ " + person.getSale_price());
            num.setText(person.getNumber());
            // This text replaces the kinds1 text set just above, so the spec label ends up showing
            // the joined kind details behind a fixed prefix.
            spec.setText("规格:" +SizeUtils.listToString(kinds));
            // Any is_check value other than "1" takes the second drawable.
            if (person.getIs_check().equals("1")) {
                check_img.setImageResource(R.drawable.gwch_wxz3x);
            } else {
                check_img.setImageResource(R.drawable.gwch_yxz3x);
            }
            Glide.with(getContext())
                    .load(person.getThumb())
                    .placeholder(R.drawable.mine_default_avatar)
                    .into(goods_img);
            // Listeners are set again on every bind, so a recycled row's tap always carries the
            // entry it now shows; with no listener set, the tap does nothing.
            jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jiaClickListener != null) {
                        jiaClickListener.OnJiaClickListener(v, person);
                    }
                }
            });
            jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jianClickListener != null) {
                        jianClickListener.OnJianClickListener(v, person);
                    }
                }
            });
            goods_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailsClickListener != null) {
                        detailsClickListener.OnDetailsClickListener(v, person);
                    }
                }
            });
        }
    }


    public interface detailsClickListener {
        void OnDetailsClickListener(View view, ShoppingCartBean.ListBean bean);
    }

    private detailsClickListener detailsClickListener;

    public void setDetailsClickListener(ShoppingCartAdapter.detailsClickListener detailsClickListener) {
        this.detailsClickListener = detailsClickListener;
    }

    private JianClickListener jianClickListener;

    public void setjianClickListener(JianClickListener jianClickListener) {
        this.jianClickListener = jianClickListener;
    }

    public interface JianClickListener {
        void OnJianClickListener(View view, ShoppingCartBean.ListBean bean);
    }

    private JiaClickListener jiaClickListener;

    public void setjiaClickListener(JiaClickListener jiaClickListener) {
        this.jiaClickListener = jiaClickListener;
    }

    public interface JiaClickListener {
        void OnJiaClickListener(View view, ShoppingCartBean.ListBean bean);
    }

}
