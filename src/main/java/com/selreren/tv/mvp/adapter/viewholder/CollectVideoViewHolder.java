/*
 * Shows one collected-video entry in a list row: the constructor inflates the list_live_item row
 * layout and looks up its views once, and setData fills them from a CollectVideoBean.ListBean each
 * time the row is bound.
 */
package com.selreren.tv.mvp.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selreren.tv.R;
import com.selreren.tv.bean.CollectVideoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CollectVideoViewHolder extends BaseViewHolder<CollectVideoBean.ListBean>{
	private TextView tvTitle,tvName,tvViewer;    
	private ImageView iv;


	public CollectVideoViewHolder(ViewGroup parent)
	{
	    
		// VideoViewHolder inflates this same row layout, so a change to its view ids affects both
		// holders.
		super(parent,R.layout.list_live_item);
		tvTitle = $(R.id.tvTitle);
	        	tvName = $(R.id.tvName);
	        	tvViewer = $(R.id.tvViewer);
	        	iv = $(R.id.iv);

	}

	@Override
	public void setData(CollectVideoBean.ListBean person) {
	    
	    	tvTitle.setText(person.getTitle());
		tvName.setText(person.getUsername());
	    	tvViewer.setText(person.getWatch_nums());
		// The cover loads asynchronously, and live_default shows while it loads and if loading
		// fails.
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
