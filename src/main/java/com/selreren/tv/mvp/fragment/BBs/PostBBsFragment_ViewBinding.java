/*
 * Connects PostBBsFragment's fields to its inflated layout: each required view is looked up by id
 * and stored in the matching fragment field, and the back, submit and gallery views get a
 * debouncing listener that forwards to onViewClicked. unbind reverses this by clearing the fields
 * and the three listeners, and target is nulled first so a second call throws.
 */
package com.selreren.tv.mvp.fragment.BBs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;

public class PostBBsFragment_ViewBinding implements Unbinder {


  private PostBBsFragment target;

  /**
   * Kept so unbind can remove the listeners after the fragment's fields are already cleared.
   */
  private View ivLeftView;
  private View tvRightView;
  private View goToGalleryView;


  @UiThread
  public PostBBsFragment_ViewBinding(final PostBBsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores rapid repeated taps, so one submit tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without clicks use findRequiredViewAsType, which does the lookup and the cast in one
    // step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", LinearLayout.class);
    target.spinner_topic = Utils.findRequiredViewAsType(source, R.id.spinner_topic, "field 'spinner_topic'", Spinner.class);
    target.rlTopic = Utils.findRequiredViewAsType(source, R.id.rl_topic, "field 'rlTopic'", RelativeLayout.class);
    target.etBbsContent = Utils.findRequiredViewAsType(source, R.id.et_bbs_content, "field 'etBbsContent'", EditText.class);
    target.mediaRecycleView = Utils.findRequiredViewAsType(source, R.id.media_recycle_view, "field 'mediaRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.go_to_gallery, "field 'goToGallery' and method 'onViewClicked'");
    target.goToGallery = Utils.castView(view, R.id.go_to_gallery, "field 'goToGallery'", ImageView.class);
    goToGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PostBBsFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.topToolbar = null;
    target.spinner_topic = null;
    target.rlTopic = null;
    target.etBbsContent = null;
    target.mediaRecycleView = null;
    target.goToGallery = null;

    // Listeners are removed through the stored references, since the fragment's own fields were
    // nulled just above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    goToGalleryView.setOnClickListener(null);
    goToGalleryView = null;
  }
}
