/*
 * Fills a list_live_item row from one VideoResultBean.ListBean, setting title, username and watch
 * count as text and loading the video_img URL into the ImageView through Glide.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.VideoResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

/**
 * Binds a VideoResultBean entry from com.selreren.tv.bean, not the newbusiness bean package,
 * into list_live_item.
 */
public class NewVideoItemViewHolder extends BaseViewHolder<VideoResultBean.ListBean> {

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvViewer;
    private ImageView iv;

    /**
     * The views are found once when the holder is built, so a recycled holder reuses them and only
     * setData runs again.
     */
    public NewVideoItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_live_item);
        tvTitle = $(R.id.tvTitle);
        tvName = $(R.id.tvName);
        tvViewer = $(R.id.tvViewer);
        iv = $(R.id.iv);
    }

    @Override
    public void setData(VideoResultBean.ListBean person) {
        tvTitle.setText(person.getTitle());
        tvName.setText(person.getUsername());
        tvViewer.setText(person.getWatch_nums());
        // The same live_default drawable appears while loading and after a failed load, and the
        // image is center-cropped and cached on disk as source data.
        Glide.with(getContext())
                .load(person.getVideo_img())
                .placeholder(R.mipmap.live_default)
                .error(R.mipmap.live_default)
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv);
    }
}
