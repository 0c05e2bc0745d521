// Stand-in for KingBase (com.king.base), which no registry serves: only the members this app calls.
package com.king.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list. Subclasses make the row view, wrap it in their holder and
 * bind one item to it; a tap on a row reports the row view and its position.
 */
public abstract class HolderRecyclerAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    public interface OnItemClicklistener {
        void onItemClick(View v, int position);
    }

    protected Context context;
    protected List<T> listData;
    private final LayoutInflater inflater;
    private OnItemClicklistener onItemClicklistener;

    public HolderRecyclerAdapter(Context context, List<T> listData) {
        this.context = context;
        this.listData = listData;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract View buildConvertView(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract H buildHolder(View convertView, int viewType);

    public abstract void bindViewDatas(H holder, T item, int position);

    public void setOnItemClicklistener(OnItemClicklistener listener) {
        this.onItemClicklistener = listener;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(buildConvertView(inflater, parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(final H holder, int position) {
        bindViewDatas(holder, listData.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClicklistener != null) onItemClicklistener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }
}
