/*
 * Binds a live-stream entry to an item_home_hot row: the constructor caches six views by id, and
 * setData fills them on every bind from a LiveResultBean.ListBean, loading two images through
 * Glide and setting four text fields.
 */
package com.selreren.tv.mvp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.LiveResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LiveViewHolder extends BaseViewHolder<LiveResultBean.ListBean> {
    ImageView iv;
    TextView tvTitle, tvName, tvViewer;
    TextView my_video_address;
    ImageView my_video_icon;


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
        // play_img is the large cover in iv, and img below goes to the small my_video_icon; both
        // fall back to live_default while loading or on failure.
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
        my_video_address.setText(data.getAddress());
        tvTitle.setText(data.getTitle());
        tvName.setText(data.getUsername());
        // Concatenation turns the watch count into text with the 人 suffix, so a count of 12 shows
        // as "12人".
        tvViewer.setText(data.getWatch_nums() + "人");

    }
}
