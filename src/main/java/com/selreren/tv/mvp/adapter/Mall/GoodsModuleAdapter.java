/*
 * Shows the mall home's goods categories as picture tiles. setData loads each category's picture
 * into the tile and hides the name label, so only the image is visible.
 */
package com.selreren.tv.mvp.adapter.Mall;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.MallHomeBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class GoodsModuleAdapter extends RecyclerArrayAdapter<MallHomeBean.CategoryBean> {


    public GoodsModuleAdapter(Context context, List<MallHomeBean.CategoryBean> listBeanList) {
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

        // A single holder type serves every row, with the item_bbs_module layout.
        return new BBsModuleHolder(parent);
    }

    public class BBsModuleHolder extends BaseViewHolder<MallHomeBean.CategoryBean> {


        private TextView name;
        private ImageView bbs_img;

        public BBsModuleHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_module);
            name = $(R.id.name);
            bbs_img = $(R.id.bbs_img);
        }


        @Override
        public void setData(MallHomeBean.CategoryBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            name.setText(person.getCategory());
            // The category text is still set, but the label is hidden with GONE on every bind. It
            // therefore takes no space, and the tile shows only the picture.
            name.setVisibility(View.GONE);

            // The picture loads asynchronously, and the default avatar drawable shows in the
            // meantime.
            Glide.with(getContext()).load(person.getPicture()).placeholder(R.drawable.mine_default_avatar).into(bbs_img);

        }
    }
}
