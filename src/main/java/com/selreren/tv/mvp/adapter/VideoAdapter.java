/*
 * Shows video categories as rows, each holding its own nested two-column grid. The outer adapter
 * keeps the list it was given, and every VideoAdapterHolder builds an EasyRecyclerView with
 * spacing, a GridLayoutManager and a RecommendChildAdapter fed with that same list. Setup happens
 * once in the holder constructor, while setData only runs the base bind and sets the tvMore click
 * listener.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.mvp.activity.ContentActivity;
import com.selreren.tv.util.DensityUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.adapter.HolderRecyclerAdapter;

import java.util.List;

public class VideoAdapter extends RecyclerArrayAdapter<VideoResultBean.ListBean> {

    /**
     * Holds the reference passed to the constructor, which each inner holder reads when it builds
     * its child adapter.
     */
    private List<VideoResultBean.ListBean> listBeen;

    public VideoAdapter(Context context, List<VideoResultBean.ListBean> objects) {
        super(context, objects);
        this.listBeen = objects;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoAdapterHolder(parent);
    }

    public class VideoAdapterHolder extends BaseViewHolder<VideoResultBean.ListBean> {

        ImageView iv;
        TextView tvCategroy, tvMore;
        EasyRecyclerView recyclerView;
        RecommendChildAdapter adapter;

        public VideoAdapterHolder(ViewGroup parent) {
            super(parent, R.layout.list_remmend_item);
            iv = $(R.id.iv);
            tvCategroy = $(R.id.tvCategroy);
            tvMore = $(R.id.tvMore);
            recyclerView = $(R.id.recyclerView);

            // The decoration is added once per holder. Adding it in setData would stack another
            // 6dp of spacing each time a holder is rebound.
            SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(getContext(), 6.0F));
            recyclerView.addItemDecoration(spaceDecoration);

            // Each nested grid gets the whole outer list, not just the data of the bound row.
            adapter = new RecommendChildAdapter(getContext(), listBeen);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClicklistener(new HolderRecyclerAdapter.OnItemClicklistener() {
                @Override
                public void onItemClick(View v, int position) {
                }
            });

        }


        /**
         * Opens ContentActivity with key_fragment set to 2 and the given title and slug as extras.
         */
        public void startLive(Context context, String title, String slug) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("key_fragment", 2);
            intent.putExtra("key_title", title);
            intent.putExtra("key_slug", slug);
            context.startActivity(intent);
        }

        @Override
        public void setData(VideoResultBean.ListBean data) {
            super.setData(data);
            // A new listener is set on every bind, replacing the one left by the previous item.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
}
