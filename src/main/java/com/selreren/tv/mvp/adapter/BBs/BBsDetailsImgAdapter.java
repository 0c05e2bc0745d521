/*
 * Shows the images of a post's details as a list, one item_bbs_details_img row per ImgBean. Each
 * bind has Glide load the image URL into the row's ImageView, with the default avatar drawable
 * shown while it loads.
 */
package com.selreren.tv.mvp.adapter.BBs;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selreren.tv.R;
import com.selreren.tv.bean.BBsDetailsBean;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class BBsDetailsImgAdapter extends RecyclerArrayAdapter<BBsDetailsBean.ImgBean> {
    public BBsDetailsImgAdapter(Context context, List<BBsDetailsBean.ImgBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsImgHolder(parent);
    }

    public class BBsImgHolder extends BaseViewHolder<BBsDetailsBean.ImgBean> {
        private ImageView img = $(R.id.img);


        public BBsImgHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_details_img);
        }


        @Override
        public void setData( BBsDetailsBean.ImgBean person) {
            // Logged on every bind, so the log shows which data positions are rebound as the list
            // scrolls.
            Log.i("ViewHolder", "position" + getDataPosition());
            Glide.with(getContext())
                    .load(person.getImg())
                    .placeholder(R.drawable.mine_default_avatar)
                    .into(img);

        }
    }
}
