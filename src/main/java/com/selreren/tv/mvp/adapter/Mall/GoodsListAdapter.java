/*
 * Shows a goods list in which each row has a price, a name and a thumbnail. The library calls
 * OnCreateViewHolder for each new row and setData to fill it with a goods entry.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.GoodsListBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsListBean.GoodBean> {


    public GoodsListAdapter(Context context, List<GoodsListBean.GoodBean> objects) {
        super(context, objects);
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public GoodsListHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The override returns the concrete GoodsListHolder type, which Java allows as a covariant
        // return.
        return new GoodsListHolder(parent);
    }

    public class GoodsListHolder extends BaseViewHolder<GoodsListBean.GoodBean> {

        private TextView jiage;
        private TextView name;
        private ImageView img;

        public GoodsListHolder(ViewGroup itemView) {
            super(itemView, R.layout.goods_list_item);
            jiage = $(R.id.goods_list_jiage);
            name = $(R.id.goods_list_name);
            img = $(R.id.goods_list_img);
        }

        @Override
        public void setData(GoodsListBean.GoodBean data) {
            // The sale price is shown as returned, after "RMB ", with no number formatting.
            jiage.setText("RMB "+data.getSale_price());
            name.setText(data.getName());
            // The thumbnail loads asynchronously, with the default avatar drawable shown until it
            // arrives.
            Glide.with(getContext()).load(data.getThumb()).placeholder(R.drawable.mine_default_avatar).into(img);
        }
    }
}
