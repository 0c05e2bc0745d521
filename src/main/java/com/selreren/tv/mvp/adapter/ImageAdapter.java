/*
 * Shows picked media items as a list of images. Each row is a MyImageHolder that inflates
 * item_image_layout and has Glide load the item's path into one ImageView, with the same drawable
 * used while loading and on failure.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selreren.tv.R;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ImageAdapter extends RecyclerArrayAdapter<BaseMedia> {

    public ImageAdapter(Context context, List<BaseMedia> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, so viewType is ignored.
        return new MyImageHolder(parent, R.layout.item_image_layout);
    }

    public class MyImageHolder extends BaseViewHolder<BaseMedia> {

        private ImageView img;

        public MyImageHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            img = $(R.id.item_image);
        }

        @Override
        public void setData(BaseMedia data) {
            // A null item does not throw here, because an empty string is passed to Glide instead
            // of calling getPath.
            Glide.with(getContext())
                    .load(data == null ? "" : data.getPath())
                    .placeholder(R.drawable.tuikuang_shch3x)
                    .error(R.drawable.tuikuang_shch3x)
                    .into(img);
        }
    }
}
