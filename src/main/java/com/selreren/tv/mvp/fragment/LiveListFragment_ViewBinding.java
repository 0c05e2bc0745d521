/*
 * Copies the two recycler lists and the clear-history button from the fragment's layout into its
 * fields. Taps on the button reach the fragment's onViewClicked through a debouncing listener. The
 * button view is also held here so unbind can detach that listener after the fragment's fields are
 * nulled, and a second unbind throws.
 */
package com.selreren.tv.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  private View btClearHistoryView;

  @UiThread
  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.easyRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView_history, "field 'easyRecyclerViewHistory'", EasyRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.bt_clear_history, "field 'btClearHistory' and method 'onViewClicked'");
    target.btClearHistory = Utils.castView(view, R.id.bt_clear_history, "field 'btClearHistory'", Button.class);
    // Keeping the raw view lets unbind remove the click listener even though target.btClearHistory
    // is nulled first.
    btClearHistoryView = view;
    // The anonymous listener captures the fragment, and the debouncing base class drops quick
    // repeat taps, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
    target.easyRecyclerViewHistory = null;
    target.btClearHistory = null;

    // Detaching the listener means the button no longer holds a path back to the unbound fragment.
    btClearHistoryView.setOnClickListener(null);
    btClearHistoryView = null;
  }
}
