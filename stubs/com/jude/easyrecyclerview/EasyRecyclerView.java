// Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves: only the members this app calls.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with an empty, an error and a progress view that
 * can stand in for the list. All are built in code. The empty view is a TextView with the app's
 * id tvEmpty and the error view one with the id tvTips; callers reach them with findViewById.
 * Pull-to-refresh is enabled only once a refresh listener is set.
 */
public class EasyRecyclerView extends FrameLayout {

    private final RecyclerView recycler;
    private final SwipeRefreshLayout refresh;
    private final View emptyView;
    private final View errorView;
    private final View progressView;
    private RecyclerView.Adapter adapter;
    private StateObserver observer;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        refresh = new SwipeRefreshLayout(context) {
            @Override
            public void onMeasure(int widthSpec, int heightSpec) {
                // SwipeRefreshLayout alone ignores wrap_content; size it to the list instead.
                if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
                    recycler.measure(widthSpec, heightSpec);
                    heightSpec = MeasureSpec.makeMeasureSpec(recycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        refresh.setEnabled(false);
        refresh.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = addStateView(tipView(context, "tvEmpty", "暂无数据"));
        errorView = addStateView(tipView(context, "tvTips", "加载失败"));
        progressView = addStateView(new ProgressBar(context));
    }

    private static TextView tipView(Context context, String idName, String text) {
        TextView tv = new TextView(context);
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        if (id != 0) {
            tv.setId(id);
        }
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View addStateView(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    /** Reports the inner list. */
    @Override
    public boolean canScrollVertically(int direction) {
        return recycler.canScrollVertically(direction);
    }

    /** Shows the list; afterwards it switches to the empty view whenever the data runs out. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /** Shows the progress view until the adapter reports data (or reports it has none). */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        if (dataCount() > 0) {
            showRecycler();
        } else {
            showProgress();
        }
    }

    private void attach(RecyclerView.Adapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapter = newAdapter;
        recycler.setAdapter(newAdapter);
        observer = new StateObserver();
        newAdapter.registerAdapterDataObserver(observer);
    }

    /** Data rows only: headers, footers and the more view of a RecyclerArrayAdapter do not count. */
    private int dataCount() {
        return adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setEnabled(true);
        refresh.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public void setRefreshingColorResources(int... colorRes) {
        refresh.setColorSchemeResources(colorRes);
    }

    public void showEmpty() {
        showOnly(emptyView);
    }

    public void showError() {
        showOnly(errorView);
    }

    public void showProgress() {
        showOnly(progressView);
    }

    private void showRecycler() {
        showOnly(null);
    }

    /** The list is made INVISIBLE, not GONE, so it keeps laying out (and creating rows) meanwhile. */
    private void showOnly(View state) {
        refresh.setVisibility(state == null ? VISIBLE : INVISIBLE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        progressView.setVisibility(state == progressView ? VISIBLE : GONE);
    }

    /**
     * A full refresh, or an insert/remove that changes the data count, shows the list when there is
     * data and the empty view when there is none, and ends a pull-to-refresh. Header and footer
     * changes leave the state alone.
     */
    private class StateObserver extends RecyclerView.AdapterDataObserver {
        private int lastCount = dataCount();

        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (dataCount() != lastCount) {
                update();
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (dataCount() != lastCount) {
                update();
            }
        }

        private void update() {
            lastCount = dataCount();
            refresh.setRefreshing(false);
            if (lastCount > 0) {
                showRecycler();
            } else {
                showEmpty();
            }
        }
    }
}
