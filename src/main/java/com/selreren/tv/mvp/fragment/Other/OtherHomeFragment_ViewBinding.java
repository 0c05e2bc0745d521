/*
 * Binds the views of an OtherHomeFragment layout into the fragment's fields and routes taps on
 * eleven of them to its single onViewClicked method. The constructor finds each view by id in the
 * source view, casts it to the field's declared type and stores it on the target. For each
 * clickable view it also keeps its own reference and attaches a debounced click listener. unbind
 * reverses all of this: it clears the target's fields and detaches every listener, and it may be
 * called only once per binding.
 */
package com.selreren.tv.mvp.fragment.Other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherHomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound; unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private OtherHomeFragment target;

  /**
   * Private copies of the clickable views, each matching the target field with the same name minus
   * the View suffix; unbind needs them to detach listeners after the target's fields are already
   * null.
   */
  private View otherZbView;
  private View pesonLeftView;
  private View pesonGengduoView;
  private View tvGXBView;
  private View btnZbView;
  private View btnSpView;
  private View btnGzView;
  private View btnFsView;
  private View otherhomeGzView;
  private View otherhomeSxView;
  private View otherhomeHysjView;

  @UiThread
  public OtherHomeFragment_ViewBinding(final OtherHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that includes the description string when the id
    // is missing or the view has another type, so a layout lacking any of these ids cannot be
    // bound.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    View view;
    // For clickable views the lookup and the cast are split so one uncast View can both fill the
    // typed field and carry the listener; the description also names the method, so a failed
    // lookup says which handler lost its view.
    view = Utils.findRequiredView(source, R.id.other_zb, "field 'otherZb' and method 'onViewClicked'");
    target.otherZb = Utils.castView(view, R.id.other_zb, "field 'otherZb'", ImageView.class);
    otherZbView = view;
    // The debouncing listener drops any click, on this or another debounced view, until a
    // re-enable message it posts to the view runs, so a quick double tap reaches onViewClicked
    // once; every listener here calls the same method, which has to tell the views apart by
    // p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peson_left, "field 'pesonLeft' and method 'onViewClicked'");
    target.pesonLeft = Utils.castView(view, R.id.peson_left, "field 'pesonLeft'", ImageView.class);
    pesonLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peson_gengduo, "field 'pesonGengduo' and method 'onViewClicked'");
    target.pesonGengduo = Utils.castView(view, R.id.peson_gengduo, "field 'pesonGengduo'", ImageView.class);
    pesonGengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed field but no listener and no private copy, so unbind only
    // nulls them.
    target.pesonCon = Utils.findRequiredViewAsType(source, R.id.peson_con, "field 'pesonCon'", TextView.class);
    target.pesonSex = Utils.findRequiredViewAsType(source, R.id.peson_sex, "field 'pesonSex'", ImageView.class);
    target.pesonBiaozhi = Utils.findRequiredViewAsType(source, R.id.peson_biaozhi, "field 'pesonBiaozhi'", ImageView.class);
    target.pesonBiaozhitext = Utils.findRequiredViewAsType(source, R.id.peson_biaozhitext, "field 'pesonBiaozhitext'", TextView.class);
    target.pesonId = Utils.findRequiredViewAsType(source, R.id.peson_id, "field 'pesonId'", TextView.class);
    target.relativeLayout2 = Utils.findRequiredViewAsType(source, R.id.relativeLayout2, "field 'relativeLayout2'", RelativeLayout.class);
    target.pesonAutograph = Utils.findRequiredViewAsType(source, R.id.peson_autograph, "field 'pesonAutograph'", TextView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    // These three are bound as CircleImageView, so the layout must declare that class or a
    // subclass at these ids or the cast fails.
    target.activity_lv_img1 = Utils.findRequiredViewAsType(source, R.id.activity_lv_img1, "field 'activity_lv_img1'", CircleImageView.class);
    target.activity_lv_img2 = Utils.findRequiredViewAsType(source, R.id.activity_lv_img2, "field 'activity_lv_img2'", CircleImageView.class);
    target.activity_lv_img3 = Utils.findRequiredViewAsType(source, R.id.activity_lv_img3, "field 'activity_lv_img3'", CircleImageView.class);
    // tvGXB is cast to RelativeLayout, so the click is received by the whole container at that id.
    view = Utils.findRequiredView(source, R.id.tvGXB, "field 'tvGXB' and method 'onViewClicked'");
    target.tvGXB = Utils.castView(view, R.id.tvGXB, "field 'tvGXB'", RelativeLayout.class);
    tvGXBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zb, "field 'btnZb' and method 'onViewClicked'");
    target.btnZb = Utils.castView(view, R.id.btn_zb, "field 'btnZb'", TextView.class);
    btnZbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each count TextView is bound right after its button but takes no clicks; only the button
    // carries a listener.
    target.btnZbCount = Utils.findRequiredViewAsType(source, R.id.btn_zb_count, "field 'btnZbCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sp, "field 'btnSp' and method 'onViewClicked'");
    target.btnSp = Utils.castView(view, R.id.btn_sp, "field 'btnSp'", TextView.class);
    btnSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnSpCount = Utils.findRequiredViewAsType(source, R.id.btn_sp_count, "field 'btnSpCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gz, "field 'btnGz' and method 'onViewClicked'");
    target.btnGz = Utils.castView(view, R.id.btn_gz, "field 'btnGz'", TextView.class);
    btnGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnGzCount = Utils.findRequiredViewAsType(source, R.id.btn_gz_count, "field 'btnGzCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fs, "field 'btnFs' and method 'onViewClicked'");
    target.btnFs = Utils.castView(view, R.id.btn_fs, "field 'btnFs'", TextView.class);
    btnFsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnFsCount = Utils.findRequiredViewAsType(source, R.id.btn_fs_count, "field 'btnFsCount'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.otherhome_gz, "field 'otherhomeGz' and method 'onViewClicked'");
    target.otherhomeGz = Utils.castView(view, R.id.otherhome_gz, "field 'otherhomeGz'", TextView.class);
    otherhomeGzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherhome_sx, "field 'otherhomeSx' and method 'onViewClicked'");
    target.otherhomeSx = Utils.castView(view, R.id.otherhome_sx, "field 'otherhomeSx'", TextView.class);
    otherhomeSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.otherhome_hysj, "field 'otherhomeHysj' and method 'onViewClicked'");
    target.otherhomeHysj = Utils.castView(view, R.id.otherhome_hysj, "field 'otherhomeHysj'", TextView.class);
    otherhomeHysjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.flSp = Utils.findRequiredViewAsType(source, R.id.fl_sp, "field 'flSp'", FrameLayout.class);
    target.flZb = Utils.findRequiredViewAsType(source, R.id.fl_zb, "field 'flZb'", FrameLayout.class);
    target.pesonMark = Utils.findRequiredViewAsType(source, R.id.peson_mark, "field 'pesonMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing this.target lets the rest of the method work on
    // the fragment, while a second call finds null and throws IllegalStateException instead of
    // touching a released fragment.
    OtherHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any access to the fragment's bound fields throws
    // NullPointerException until a new binding is made.
    target.icon = null;
    target.otherZb = null;
    target.pesonLeft = null;
    target.pesonGengduo = null;
    target.pesonCon = null;
    target.pesonSex = null;
    target.pesonBiaozhi = null;
    target.pesonBiaozhitext = null;
    target.pesonId = null;
    target.relativeLayout2 = null;
    target.pesonAutograph = null;
    target.editAccount = null;
    target.tvOrder = null;
    target.activity_lv_img1 = null;
    target.activity_lv_img2 = null;
    target.activity_lv_img3 = null;
    target.tvGXB = null;
    target.btnZb = null;
    target.btnZbCount = null;
    target.btnSp = null;
    target.btnSpCount = null;
    target.btnGz = null;
    target.btnGzCount = null;
    target.btnFs = null;
    target.btnFsCount = null;
    target.details = null;
    target.otherhomeGz = null;
    target.otherhomeSx = null;
    target.otherhomeHysj = null;
    target.frame = null;
    target.flSp = null;
    target.flZb = null;
    target.pesonMark = null;

    // Listeners are detached through the private copies because the target fields were cleared
    // above; this also drops each anonymous listener's captured reference to the fragment.
    otherZbView.setOnClickListener(null);
    otherZbView = null;
    pesonLeftView.setOnClickListener(null);
    pesonLeftView = null;
    pesonGengduoView.setOnClickListener(null);
    pesonGengduoView = null;
    tvGXBView.setOnClickListener(null);
    tvGXBView = null;
    btnZbView.setOnClickListener(null);
    btnZbView = null;
    btnSpView.setOnClickListener(null);
    btnSpView = null;
    btnGzView.setOnClickListener(null);
    btnGzView = null;
    btnFsView.setOnClickListener(null);
    btnFsView = null;
    otherhomeGzView.setOnClickListener(null);
    otherhomeGzView = null;
    otherhomeSxView.setOnClickListener(null);
    otherhomeSxView = null;
    otherhomeHysjView.setOnClickListener(null);
    otherhomeHysjView = null;
  }
}
