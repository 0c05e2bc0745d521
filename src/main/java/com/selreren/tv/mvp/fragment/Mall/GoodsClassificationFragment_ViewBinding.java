/*
 * Binds the goods classification fragment's views into its fields and sets up its click handling.
 * The constructor looks up each required view by id inside the inflated source view and writes it
 * into the matching field of target. ivLeft and etKey also get debounced click listeners that
 * forward to target.onViewClicked. unbind reverses the constructor: it clears every field and
 * detaches both listeners, and it can succeed only once for each binding.
 */
package com.selreren.tv.mvp.fragment.Mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class GoodsClassificationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here means the bindings were already cleared.
   */
  private GoodsClassificationFragment target;

  /**
   * Keeps the ivLeft view so unbind can remove its click listener after the target's field has
   * been nulled.
   */
  private View view2131689667;

  private View view2131690009;

  @UiThread
  public GoodsClassificationFragment_ViewBinding(final GoodsClassificationFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it is used in the error raised
    // when the id is not found in source.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131689667 = view;
    // Rapid repeated taps collapse into one doClick, and the anonymous listener captures target to
    // forward the tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etKey, "field 'etKey' and method 'onViewClicked'");
    target.etKey = Utils.castView(view, R.id.etKey, "field 'etKey'", TextView.class);
    view2131690009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so lookup and cast happen in one call and no view
    // reference is kept.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.levelOne = Utils.findRequiredViewAsType(source, R.id.level_one, "field 'levelOne'", RecyclerView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", EasyRecyclerView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", ImageView.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassificationFragment target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.etKey = null;
    target.tvRight = null;
    target.levelOne = null;
    target.goodsRv = null;
    target.topImg = null;
    target.className = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131690009.setOnClickListener(null);
    view2131690009 = null;
  }
}
