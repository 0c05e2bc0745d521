/*
 * Serves one list that mixes live, video and collected-video beans. getViewType maps each item's
 * runtime class to a type constant, and OnCreateViewHolder turns that constant into the matching
 * holder. Items of any other class get TYPE_INVALID and make holder creation throw, so only these
 * three bean classes may be added.
 */
package com.selreren.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selreren.tv.bean.CollectVideoBean;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.bean.VideoResultBean;
import com.selreren.tv.mvp.adapter.viewholder.CollectVideoViewHolder;
import com.selreren.tv.mvp.adapter.viewholder.LiveViewHolder;
import com.selreren.tv.mvp.adapter.viewholder.VideoViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/*
 * 直播、视频与收藏视频混合列表的adapter
 */
public class PersonWithAdAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_INVALID = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_Collect_VIDEO = 3;

    public PersonWithAdAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // The instanceof checks run in order and the first match wins. For example, a
        // VideoResultBean.ListBean gets 2, while a String or a null item fails all three checks
        // and gets 0.
        return getItem(position) instanceof LiveResultBean.ListBean ? TYPE_LIVE :
                getItem(position) instanceof VideoResultBean.ListBean ? TYPE_VIDEO :getItem(position) instanceof CollectVideoBean.ListBean ? TYPE_Collect_VIDEO :
                        TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case TYPE_LIVE:
                holder = new LiveViewHolder(parent);
                break;
            case TYPE_VIDEO:
                holder = new VideoViewHolder(parent);
                break;
            case TYPE_Collect_VIDEO:
                holder = new CollectVideoViewHolder(parent);
                break;
            default:
                // Reached for TYPE_INVALID, so an unsupported item stops here instead of being
                // shown with a wrong holder.
                throw new InvalidParameterException();
        }
        return holder;
    }

}
