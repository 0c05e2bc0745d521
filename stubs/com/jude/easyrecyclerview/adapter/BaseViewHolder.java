// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holder for one row. The (parent, layout) constructor inflates the row before the subclass's
 * field initializers run, so they may already call $().
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Set by RecyclerArrayAdapter on bind, so getDataPosition can skip its header rows. */
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V $(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    /** Fills the row from its item; subclasses override it. */
    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** The index in the adapter's data, not counting headers. */
    public int getDataPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            // During a holder's first bind the adapter position is not yet known.
            position = getLayoutPosition();
        }
        return owner == null ? position : position - owner.headers.size();
    }
}
