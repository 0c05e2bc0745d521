/*
 * Connects NoPaymentFragment's myOrderList field to the EasyRecyclerView with id my_order_list in
 * the given root view, and clears the field in unbind.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NoPaymentFragment_ViewBinding implements Unbinder {
  private NoPaymentFragment target;

  @UiThread
  public NoPaymentFragment_ViewBinding(NoPaymentFragment target, View source) {
    this.target = target;

    // Throws when the view is absent or has another type, and the message names the field.
    target.myOrderList = Utils.findRequiredViewAsType(source, R.id.my_order_list, "field 'myOrderList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPaymentFragment target = this.target;
    // Clearing is allowed only once; target is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderList = null;
  }
}
