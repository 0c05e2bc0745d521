/*
 * Copies the sheet's recycler view and cancel text view into the MoreDialogFragment fields and
 * sends cancel taps to viewOnclick through a debouncing listener. The cancel view is also held
 * here, so unbind can detach its listener after the fields are nulled. A second unbind throws.
 */
package com.selreren.tv.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;

public class MoreDialogFragment_ViewBinding implements Unbinder {
  private MoreDialogFragment target;

  private View quXiaoView;

  @UiThread
  public MoreDialogFragment_ViewBinding(final MoreDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.more_details, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.qu_xiao, "field 'quXiao' and method 'viewOnclick'");
    target.quXiao = Utils.castView(view, R.id.qu_xiao, "field 'quXiao'", TextView.class);
    quXiaoView = view;
    // The listener passes the tapped view so viewOnclick can switch on its id, and quick repeat
    // taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.quXiao = null;

    // Removing the listener stops the cancel view from holding the fragment captured by the
    // anonymous listener.
    quXiaoView.setOnClickListener(null);
    quXiaoView = null;
  }
}
