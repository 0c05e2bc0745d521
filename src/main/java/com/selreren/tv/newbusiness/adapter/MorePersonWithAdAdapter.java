/*
 * Mixed-content list adapter that picks a row layout from the runtime class of each item. Live
 * entries, new videos and collected videos each get their own holder. Callers may add any Object,
 * but only these three bean types can be shown.
 */
package com.selreren.tv.newbusiness.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selreren.tv.bean.CollectVideoBean;
import com.selreren.tv.bean.LiveResultBean;
import com.selreren.tv.mvp.adapter.viewholder.CollectVideoViewHolder;
import com.selreren.tv.mvp.adapter.viewholder.LiveViewHolder;
import com.selreren.tv.newbusiness.adapter.holder.MoreVideoViewHolder;
import com.selreren.tv.newbusiness.bean.NewVideoResultBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class MorePersonWithAdAdapter extends RecyclerArrayAdapter<Object> {
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_Collect_VIDEO = 3;


    public MorePersonWithAdAdapter(Context context) {
        super(context);
    }

    /**
     * Chooses the type by instanceof checks in a fixed order. Any other object, including null,
     * maps to TYPE_INVALID.
     */
    @Override
    public int getViewType(int position) {
        Object item = getItem(position);
        if (item instanceof LiveResultBean.ListBean)
            return TYPE_LIVE;
        else if (item instanceof NewVideoResultBean.ListBean) {
            return TYPE_VIDEO;
        }else if (item instanceof CollectVideoBean.ListBean) {
            return TYPE_Collect_VIDEO;
        }else
            return TYPE_INVALID;
    }
    /**
     * Builds one holder per type. TYPE_INVALID reaches the default branch and throws
     * InvalidParameterException, so an item of an unsupported class fails when its row is created,
     * not when it is added.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder mBaseViewHolder = null;
        switch (viewType){
            case TYPE_LIVE:
                mBaseViewHolder = new LiveViewHolder( parent);
                break;
            case TYPE_VIDEO:

                mBaseViewHolder = new MoreVideoViewHolder( parent);

                break;
            case TYPE_Collect_VIDEO:

                mBaseViewHolder = new CollectVideoViewHolder(parent);

                break;
            default:
                throw new InvalidParameterException();
        }
        return mBaseViewHolder;
    }

}
