/*
 * Binds the end-of-live layout into StopLiveFragment's fields and routes taps on three of them,
 * the follow label and the two back buttons, to its onViewClicked. Each view is found by id and
 * cast to the field's type, and the lookup throws if the view is missing or has another type. The
 * three clickable views are also kept privately so that unbind can detach their debounced
 * listeners after nulling the fragment's fields. unbind may run only once; a second call throws.
 */
package com.selreren.tv.mvp.fragment.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;

public class StopLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only record that the binding has been released.
   */
  private StopLiveFragment target;

  private View guanzhuWanghongView;
  private View backToOtherhomeView;
  private View backToHomeView;

  @UiThread
  public StopLiveFragment_ViewBinding(final StopLiveFragment target, View source) {
    this.target = target;

    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.bg_icon, "field 'bgIcon'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.guanzhu_wanghong, "field 'guanzhuWanghong' and method 'onViewClicked'");
    target.guanzhuWanghong = Utils.castView(view, R.id.guanzhu_wanghong, "field 'guanzhuWanghong'", TextView.class);
    guanzhuWanghongView = view;
    // The debounce is shared across these listeners: after a click, further clicks on any of the
    // three are dropped until the posted re-enable message runs, so a double tap on the follow
    // label sends one follow request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.watchCount = Utils.findRequiredViewAsType(source, R.id.watch_count, "field 'watchCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_to_otherhome, "field 'backToOtherhome' and method 'onViewClicked'");
    target.backToOtherhome = Utils.castView(view, R.id.back_to_otherhome, "field 'backToOtherhome'", TextView.class);
    backToOtherhomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_home, "field 'backToHome' and method 'onViewClicked'");
    target.backToHome = Utils.castView(view, R.id.back_to_home, "field 'backToHome'", TextView.class);
    backToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alias = Utils.findRequiredViewAsType(source, R.id.alias, "field 'alias'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated call throws at once while
    // this call goes on clearing the fields.
    StopLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgIcon = null;
    target.icon = null;
    target.nickname = null;
    target.guanzhuWanghong = null;
    target.title = null;
    target.watchCount = null;
    target.backToOtherhome = null;
    target.backToHome = null;
    target.alias = null;
    target.liveTime = null;

    // Listeners are removed through the private copies because the target fields are already null;
    // this also releases each listener's captured reference to the fragment.
    guanzhuWanghongView.setOnClickListener(null);
    guanzhuWanghongView = null;
    backToOtherhomeView.setOnClickListener(null);
    backToOtherhomeView = null;
    backToHomeView.setOnClickListener(null);
    backToHomeView = null;
  }
}
