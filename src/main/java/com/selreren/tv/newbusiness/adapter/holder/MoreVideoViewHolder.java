/*
 * Binds one NewVideoResultBean.ListBean into a list_live_item row, putting its title, username and
 * watch count in three TextViews and loading its video_img into the ImageView with Glide.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.newbusiness.bean.NewVideoResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MoreVideoViewHolder extends BaseViewHolder<NewVideoResultBean.ListBean> {

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvViewer;
    private ImageView iv;

    /**
     * Inflates list_live_item under parent and looks up the four views once, so each later setData
     * call only fills them.
     */
    public MoreVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_live_item);
        tvTitle = $(R.id.tvTitle);
        tvName = $(R.id.tvName);
        tvViewer = $(R.id.tvViewer);
        iv = $(R.id.iv);
    }

    @Override
    public void setData(NewVideoResultBean.ListBean person) {
        tvTitle.setText(person.getTitle());
        tvName.setText(person.getUsername());
        tvViewer.setText(person.getWatch_nums());
        // Glide shows live_default while loading and also if the load fails, crops the image to
        // fill the view and keeps the source data in the disk cache.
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
