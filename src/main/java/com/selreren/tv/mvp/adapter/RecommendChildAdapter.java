/*
 * Shows video rows in a RecyclerView. The base adapter gets each row's view from buildConvertView
 * and wraps it with buildHolder. It then fills the row for each position in bindViewDatas.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.adapter.HolderRecyclerAdapter;
import com.selreren.tv.R;
import com.selreren.tv.bean.VideoResultBean;

import java.util.List;

/**
 * Video cards (cover, title, author, views) in the list_live_item layout.
 */
public class RecommendChildAdapter extends HolderRecyclerAdapter<VideoResultBean.ListBean, RecommendChildAdapter.ViewHolder> {

    public RecommendChildAdapter(Context context, List<VideoResultBean.ListBean> listData) {
        super(context, listData);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params. The RecyclerView
        // attaches the row itself.
        return inflater.inflate(R.layout.list_live_item, parent, false);
    }

    @Override
    public ViewHolder buildHolder(View convertView, int viewType) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewDatas(ViewHolder holder, VideoResultBean.ListBean item, int position) {
        holder.tvTitle.setText(item.getTitle());
        holder.tvName.setText(item.getUsername());
        holder.tvViewer.setText(item.getWatch_nums());
        // Rows are recycled, so the placeholder covers the previous row's image until the new
        // cover loads. The same image shows if loading fails. SOURCE keeps the original download
        // on disk, so scrolling back reuses it.
        Glide.with(context).load(item.getVideo_img())
                .placeholder(R.mipmap.live_default)
                .error(R.mipmap.live_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.iv);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tvTitle, tvName, tvViewer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so each bind only sets values.
            iv = itemView.findViewById(R.id.iv);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvViewer = itemView.findViewById(R.id.tvViewer);
        }
    }
}
