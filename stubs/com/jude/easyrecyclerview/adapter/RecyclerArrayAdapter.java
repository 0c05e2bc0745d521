// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: only the members this app calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over a backing List, with rows in this order: headers, data, footers, then the
 * load-more view. Positions given to listeners and to getItem are data indexes (headers not
 * counted). Header, footer and load-more rows use negative view types; getViewType gives the
 * data rows' types.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        /** Called each time the load-more view is bound, i.e. scrolled into the list. */
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int TYPE_MORE = -1;

    private final Context context;
    private final List<T> objects;
    private boolean notifyOnChange = true;
    final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    /** Each header or footer ever added gets the view type -2 - (its index here), kept for good. */
    private final ArrayList<ItemView> typeOwners = new ArrayList<>();
    private View moreView;
    private OnMoreListener moreListener;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /** The given list is the backing store: changes through the adapter write to it. */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /** View type of the data row at a data index. */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void addAll(Collection<? extends T> collection) {
        int start = objects.size();
        objects.addAll(collection);
        if (notifyOnChange) {
            notifyItemRangeInserted(headers.size() + start, objects.size() - start);
        }
    }

    public void clear() {
        int count = objects.size();
        objects.clear();
        if (notifyOnChange) {
            notifyItemRangeRemoved(headers.size(), count);
        }
    }

    public void remove(int position) {
        objects.remove(position);
        if (notifyOnChange) {
            notifyItemRemoved(headers.size() + position);
        }
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    /** Number of data rows. */
    public int getCount() {
        return objects.size();
    }

    /** The live backing list. */
    public List<T> getAllData() {
        return objects;
    }

    public void addHeader(ItemView view) {
        typeOwners.add(view);
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int index = headers.indexOf(view);
        if (index >= 0) {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** The footer's onCreateView runs when the list creates the footer's row. */
    public void addFooter(ItemView view) {
        typeOwners.add(view);
        footers.add(view);
        notifyItemInserted(headers.size() + objects.size() + footers.size() - 1);
    }

    /** Shows view after the data and footers; call once per adapter. */
    public void setMore(View view, final OnMoreListener listener) {
        moreView = view;
        moreListener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMoreClick();
            }
        });
        notifyItemInserted(getItemCount() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** For a GridLayoutManager: header, footer and load-more rows span all columns, data rows one. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) < 0 ? maxCount : 1;
            }
        };
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size() + (moreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int dataStart = headers.size();
        int footerStart = dataStart + objects.size();
        if (position < dataStart) {
            return -2 - typeOwners.indexOf(headers.get(position));
        } else if (position < footerStart) {
            return getViewType(position - dataStart);
        } else if (position < footerStart + footers.size()) {
            return -2 - typeOwners.indexOf(footers.get(position - footerStart));
        }
        return TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            // The wrapper takes no height while the caller keeps the more view GONE.
            FrameLayout wrapper = new FrameLayout(parent.getContext());
            if (moreView.getParent() != null) {
                ((ViewGroup) moreView.getParent()).removeView(moreView);
            }
            wrapper.addView(moreView);
            return fullWidthHolder(wrapper);
        } else if (viewType < 0) {
            return fullWidthHolder(typeOwners.get(-2 - viewType).onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    private static BaseViewHolder fullWidthHolder(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new BaseViewHolder<Object>(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_MORE) {
            moreListener.onMoreShow();
        } else if (viewType < 0) {
            typeOwners.get(-2 - viewType).onBindView(holder.itemView);
        } else {
            holder.owner = this;
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = holder.getAdapterPosition() - headers.size();
                        if (index >= 0 && itemClickListener != null) {
                            itemClickListener.onItemClick(index);
                        }
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int index = holder.getAdapterPosition() - headers.size();
                        return index >= 0 && itemLongClickListener != null
                                && itemLongClickListener.onItemLongClick(index);
                    }
                });
            }
            holder.setData(getItem(position - headers.size()));
        }
    }
}
