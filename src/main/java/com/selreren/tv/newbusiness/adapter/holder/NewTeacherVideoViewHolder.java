/*
 * Binds one TeacherClassBean.ListBean.VideoListBean.DataBean into the shared list_live_item row
 * layout, showing title, user name and watch count as text and loading video_img into the
 * ImageView with Glide.
 */
package com.selreren.tv.newbusiness.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.newbusiness.bean.TeacherClassBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NewTeacherVideoViewHolder extends BaseViewHolder<TeacherClassBean.ListBean.VideoListBean.DataBean> {

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvViewer;
    private ImageView iv;

    public NewTeacherVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.list_live_item);
        tvTitle = $(R.id.tvTitle);
        tvName = $(R.id.tvName);
        tvViewer = $(R.id.tvViewer);
        iv = $(R.id.iv);
    }

    @Override
    public void setData(TeacherClassBean.ListBean.VideoListBean.DataBean person) {
        tvTitle.setText(person.getTitle());
        // This bean's getter is getUserName, while the other row beans in this package use
        // getUsername.
        tvName.setText(person.getUserName());
        tvViewer.setText(person.getWatch_nums());
        // live_default serves as both placeholder and error image, and DiskCacheStrategy.SOURCE
        // caches the original download rather than the resized result.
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
