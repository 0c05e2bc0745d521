/*
 * Binds one CourseBean.ListBean.DataBean into a list_live_item row, setting title, user name and
 * watch count as text and loading its video_img into the ImageView with Glide.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.newbusiness.bean.CourseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NewVideoViewHolder extends BaseViewHolder<CourseBean.ListBean.DataBean> {

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvViewer;
    private ImageView iv;

    public NewVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_live_item);
        tvTitle = $(R.id.tvTitle);
        tvName = $(R.id.tvName);
        tvViewer = $(R.id.tvViewer);
        iv = $(R.id.iv);
    }

    @Override
    public void setData(CourseBean.ListBean.DataBean person) {
        tvTitle.setText(person.getTitle());
        // CourseBean exposes the name as getUserName, not getUsername.
        tvName.setText(person.getUserName());
        tvViewer.setText(person.getWatch_nums());
        // live_default covers both the loading and the failed states, and only the source data is
        // kept in Glide's disk cache.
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
