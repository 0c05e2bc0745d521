/*
 * Shows second-level goods categories as tiles, each with a category name and a picture. setData
 * fills both views from one entry each time the library binds a row.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsClassificationBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GoodsClassGoodsAdapter extends RecyclerArrayAdapter<GoodsClassificationBean.SecondBean> {


    public GoodsClassGoodsAdapter(Context context, List<GoodsClassificationBean.SecondBean> listBeanList) {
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

        // A single holder type serves every row, with the item_class_goods layout.
        return new BBsModuleHolder(parent);
    }

    public class BBsModuleHolder extends BaseViewHolder<GoodsClassificationBean.SecondBean> {


        private TextView goods_name;
        private ImageView goods_img;

        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_class_goods);
            goods_name = $(R.id.goods_name);
            goods_img = $(R.id.goods_img);
        }


        @Override
        public void setData(GoodsClassificationBean.SecondBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // The tile label is the category text of the entry.
            goods_name.setText(person.getCategory());

            // The picture loads asynchronously. The default avatar drawable shows while it loads.
            Glide.with(getContext()).load(person.getPicture()).placeholder(R.drawable.mine_default_avatar).into(goods_img);

        }
    }
}
