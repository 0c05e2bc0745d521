/*
 * Fills a list_live_item row from a VideoResultBean.ListBean, field for field like
 * CollectVideoViewHolder, so a change to that shared row layout affects both holders.
 */
package com.selreren.tv.mvp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.VideoResultBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class VideoViewHolder extends BaseViewHolder<VideoResultBean.ListBean>{
	private TextView tvTitle,tvName,tvViewer;    
	private ImageView iv;


	public VideoViewHolder(ViewGroup parent)
	{
	    
		super(parent,R.layout.list_live_item);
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
		// The cover is cropped to fill iv, with live_default shown before it arrives and if it
		// cannot load; SOURCE caching keeps the original download on disk.
		Glide.with(getContext()).load(person.getVideo_img())
				.placeholder(R.mipmap.live_default)
       			 .error(R.mipmap.live_default)
				.crossFade()
      			.centerCrop()
     	 		.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(iv);

	}

}
