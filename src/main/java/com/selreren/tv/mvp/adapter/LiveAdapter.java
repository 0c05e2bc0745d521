/*
 * Binds live-stream entries to rows of item_home_hot. OnCreateViewHolder makes a LiveViewHolder,
 * whose constructor looks up its views once, and setData fills them from the ListBean getters on
 * each bind. The two Glide loads, one for the stream cover and one for the icon, share the same
 * placeholder, error image, fade, crop and disk-cache options.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.LiveResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class LiveAdapter extends RecyclerArrayAdapter<LiveResultBean.ListBean> {

    public LiveAdapter(Context context, List<LiveResultBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<LiveResultBean.ListBean> {

        ImageView iv;
        TextView tvTitle, tvName, tvViewer, my_video_address;
        ImageView my_video_icon;


        /**
         * Views are found once per holder, so each rebind only sets values.
         */
        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_hot);
            iv = $(R.id.iv);
            tvTitle = $(R.id.tvTitle);
            tvName = $(R.id.tvName);
            tvViewer = $(R.id.tvViewer);
            my_video_address = $(R.id.my_video_address);
            my_video_icon = $(R.id.my_video_icon);
        }

        @Override
        public void setData(LiveResultBean.ListBean data) {
            // The base call runs before any view is filled. data must be non-null, since every
            // line after it calls a getter on it.
            super.setData(data);
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk rather than resized
            // results, so rebinding the same URL at another size can reuse it.
            Glide.with(getContext())
                    .load(data.getPlay_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
            Glide.with(getContext())
                    .load(data.getImg())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .crossFade()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(my_video_icon);
            // All texts are set on every bind, so a recycled holder does not keep the previous
            // item's values.
            my_video_address.setText(data.getAddress());
            tvTitle.setText(data.getTitle());
            tvName.setText(data.getName());
            tvViewer.setText(data.getNums());
        }
    }
}
