/*
 * Finds the order list view in NoEvaluateFragment's layout and stores it in myOrderList. unbind()
 * clears that field and throws if it is called a second time.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NoEvaluateFragment_ViewBinding implements Unbinder {
  private NoEvaluateFragment target;

  @UiThread
  public NoEvaluateFragment_ViewBinding(NoEvaluateFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout has no my_order_list view or if that view
    // is not an EasyRecyclerView.
    target.myOrderList = Utils.findRequiredViewAsType(source, R.id.my_order_list, "field 'myOrderList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderList = null;
  }
}
