/*
 * Connects LogisticsInformationFragment's view fields to views found by id in a source view, and
 * routes clicks on ivLeft to onViewClicked. The constructor fills six fields and sets a debouncing
 * click listener. unbind nulls those fields, removes the listener and clears target, so a second
 * unbind throws IllegalStateException.
 */
package com.selreren.tv.mvp.fragment.Mine;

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

public class LogisticsInformationFragment_ViewBinding implements Unbinder {
  private LogisticsInformationFragment target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131689667;

  @UiThread
  public LogisticsInformationFragment_ViewBinding(final LogisticsInformationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that failure message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.zhuangTai = Utils.findRequiredViewAsType(source, R.id.zhuang_tai, "field 'zhuangTai'", TextView.class);
    target.wuLiuGongSi = Utils.findRequiredViewAsType(source, R.id.wu_liu_gong_si, "field 'wuLiuGongSi'", TextView.class);
    target.dingDanBianHao = Utils.findRequiredViewAsType(source, R.id.ding_dan_bian_hao, "field 'dingDanBianHao'", TextView.class);
    target.Recyclerview = Utils.findRequiredViewAsType(source, R.id.logistics_info_recyclerview, "field 'Recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131689667 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so quick repeated taps on the back arrow call onViewClicked once.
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
    LogisticsInformationFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.zhuangTai = null;
    target.wuLiuGongSi = null;
    target.dingDanBianHao = null;
    target.Recyclerview = null;

    view2131689667.setOnClickListener(null);
    view2131689667 = null;
  }
}
