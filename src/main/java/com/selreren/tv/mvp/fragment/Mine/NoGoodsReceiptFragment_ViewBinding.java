/*
 * Connects NoGoodsReceiptFragment's myOrderList field to the EasyRecyclerView with id
 * my_order_list inside the given root view, and clears that field again in unbind.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class NoGoodsReceiptFragment_ViewBinding implements Unbinder {
  private NoGoodsReceiptFragment target;

  @UiThread
  public NoGoodsReceiptFragment_ViewBinding(NoGoodsReceiptFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an EasyRecyclerView, naming the field in the
    // message.
    target.myOrderList = Utils.findRequiredViewAsType(source, R.id.my_order_list, "field 'myOrderList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoGoodsReceiptFragment target = this.target;
    // A binding can be cleared only once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderList = null;
  }
}
