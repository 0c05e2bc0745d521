/*
 * Looks up NewsFragment's header and four list rows in an inflated layout, stores them in the
 * fragment's fields, and sends clicks on the back icon and on the four row containers to the
 * fragment's single onViewClicked handler. The constructor does all the binding at once. unbind()
 * undoes it by clearing the fragment's fields and detaching the five click listeners, and it may
 * be called only once per binding.
 */
package com.selreren.tv.mvp.fragment.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, so a second unbind() is caught by the null
   * check.
   */
  private NewsFragment target;

  /**
   * Each of the five clickable views is also kept in a field like this one, so that unbind() can
   * still reach it to remove its listener after the fragment's own fields are cleared.
   */
  private View view2131689667;

  private View view2131690086;

  private View view2131690091;

  private View view2131690096;

  private View view2131690102;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception quoting this description if the layout has no such id,
    // so a missing view is reported at bind time instead of showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // fragment.
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    view2131689667 = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable has
    // run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, and the fragment tells them apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one step and are not kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.newsListKfTv = Utils.findRequiredViewAsType(source, R.id.news_list_kf_tv, "field 'newsListKfTv'", TextView.class);
    target.kfTvT = Utils.findRequiredViewAsType(source, R.id.kf_tv_t, "field 'kfTvT'", TextView.class);
    target.msgNumberKf = Utils.findRequiredViewAsType(source, R.id.msg_number_kf, "field 'msgNumberKf'", TextView.class);
    target.kfTvTv = Utils.findRequiredViewAsType(source, R.id.kf_tv_tv, "field 'kfTvTv'", TextView.class);
    // Each of the four rows follows the same order: its text views are bound first, then the
    // container that takes the click.
    view = Utils.findRequiredView(source, R.id.news_list_kf, "field 'newsListKf' and method 'onViewClicked'");
    target.newsListKf = Utils.castView(view, R.id.news_list_kf, "field 'newsListKf'", RelativeLayout.class);
    view2131690086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsListSxTv = Utils.findRequiredViewAsType(source, R.id.news_list_sx_tv, "field 'newsListSxTv'", TextView.class);
    target.sxTvT = Utils.findRequiredViewAsType(source, R.id.sx_tv_t, "field 'sxTvT'", TextView.class);
    target.msgNumberSx = Utils.findRequiredViewAsType(source, R.id.msg_number_sx, "field 'msgNumberSx'", TextView.class);
    target.sxTvTv = Utils.findRequiredViewAsType(source, R.id.sx_tv_tv, "field 'sxTvTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_list_sx, "field 'newsListSx' and method 'onViewClicked'");
    target.newsListSx = Utils.castView(view, R.id.news_list_sx, "field 'newsListSx'", RelativeLayout.class);
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsListPlTv = Utils.findRequiredViewAsType(source, R.id.news_list_pl_tv, "field 'newsListPlTv'", TextView.class);
    target.plTvT = Utils.findRequiredViewAsType(source, R.id.pl_tv_t, "field 'plTvT'", TextView.class);
    target.msgNumberPl = Utils.findRequiredViewAsType(source, R.id.msg_number_pl, "field 'msgNumberPl'", TextView.class);
    target.plTvTv = Utils.findRequiredViewAsType(source, R.id.pl_tv_tv, "field 'plTvTv'", TextView.class);
    target.setActitvityCacheTxt = Utils.findRequiredViewAsType(source, R.id.set_actitvity_cache_txt, "field 'setActitvityCacheTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_list_pl, "field 'newsListPl' and method 'onViewClicked'");
    target.newsListPl = Utils.castView(view, R.id.news_list_pl, "field 'newsListPl'", RelativeLayout.class);
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xtTv = Utils.findRequiredViewAsType(source, R.id.xt_tv, "field 'xtTv'", TextView.class);
    target.xtTvT = Utils.findRequiredViewAsType(source, R.id.xt_tv_t, "field 'xtTvT'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.xtTvTv = Utils.findRequiredViewAsType(source, R.id.xt_tv_tv, "field 'xtTvTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_list_xt, "field 'newsListXt' and method 'onViewClicked'");
    target.newsListXt = Utils.castView(view, R.id.news_list_xt, "field 'newsListXt'", RelativeLayout.class);
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A repeated unbind() throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so from here on this object no longer refers to the
    // fragment.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.newsListKfTv = null;
    target.kfTvT = null;
    target.msgNumberKf = null;
    target.kfTvTv = null;
    target.newsListKf = null;
    target.newsListSxTv = null;
    target.sxTvT = null;
    target.msgNumberSx = null;
    target.sxTvTv = null;
    target.newsListSx = null;
    target.newsListPlTv = null;
    target.plTvT = null;
    target.msgNumberPl = null;
    target.plTvTv = null;
    target.setActitvityCacheTxt = null;
    target.newsListPl = null;
    target.xtTv = null;
    target.xtTvT = null;
    target.unreadMsgNumber = null;
    target.xtTvTv = null;
    target.newsListXt = null;

    // The anonymous listeners hold the fragment, so detaching them stops the views from keeping
    // the fragment reachable once the view fields are dropped.
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
  }
}
