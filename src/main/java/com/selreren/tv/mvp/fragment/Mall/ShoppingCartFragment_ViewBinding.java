/*
 * Connects ShoppingCartFragment's view fields to the views in its inflated layout, and routes taps
 * on four of them to onViewClicked. The constructor looks up each view by id and assigns it. It
 * stores the four clickable views so unbind can detach their listeners. unbind clears every field
 * and listener, and a second call throws.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ShoppingCartFragment target;

  /**
   * The four fields below hold the clickable views, kept so that unbind can remove the listeners
   * set on them.
   */
  private View view2131690189;

  private View view2131689991;

  private View view2131689995;

  private View view2131690191;

  /**
   * Each required lookup throws IllegalStateException when the id is missing from source or the
   * view has another type. The error names the field from its description string, so a layout that
   * lacks one of these ids fails here rather than at first use.
   */
  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.check_all = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'check_all'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.numberGoods = Utils.findRequiredViewAsType(source, R.id.number_goods, "field 'numberGoods'", TextView.class);
    // For a clickable view, the view is found first and then cast, so the same reference can be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.editor, "field 'editor' and method 'onViewClicked'");
    target.editor = Utils.castView(view, R.id.editor, "field 'editor'", TextView.class);
    view2131690189 = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twoTop = Utils.findRequiredViewAsType(source, R.id.two_top, "field 'twoTop'", RelativeLayout.class);
    target.cartRv = Utils.findRequiredViewAsType(source, R.id.cart_rv, "field 'cartRv'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.total_price, "field 'totalPrice' and method 'onViewClicked'");
    target.totalPrice = Utils.castView(view, R.id.total_price, "field 'totalPrice'", TextView.class);
    view2131689991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_or_delete, "field 'settlementOrDelete' and method 'onViewClicked'");
    target.settlementOrDelete = Utils.castView(view, R.id.settlement_or_delete, "field 'settlementOrDelete'", TextView.class);
    view2131689995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.future_generations, "field 'futureGenerations' and method 'onViewClicked'");
    target.futureGenerations = Utils.castView(view, R.id.future_generations, "field 'futureGenerations'", LinearLayout.class);
    view2131690191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shoppingCartRl = Utils.findRequiredViewAsType(source, R.id.shopping_cart_rl, "field 'shoppingCartRl'", RelativeLayout.class);
    target.kongRv = Utils.findRequiredViewAsType(source, R.id.kong_rv, "field 'kongRv'", RecyclerView.class);
    target.kongLl = Utils.findRequiredViewAsType(source, R.id.kong_ll, "field 'kongLl'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * A second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping references to these views.
    target.check_all = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.numberGoods = null;
    target.editor = null;
    target.twoTop = null;
    target.cartRv = null;
    target.totalPrice = null;
    target.settlementOrDelete = null;
    target.bottomRl = null;
    target.futureGenerations = null;
    target.shoppingCartRl = null;
    target.kongRv = null;
    target.kongLl = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops these views from reaching the fragment through onViewClicked.
    view2131690189.setOnClickListener(null);
    view2131690189 = null;
    view2131689991.setOnClickListener(null);
    view2131689991 = null;
    view2131689995.setOnClickListener(null);
    view2131689995 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;
  }
}
