/*
 * Butter Knife binding for ChatFragment: the constructor finds tvTips, ivEmoji, etChat, ivDanmu
 * and ivGif in the source view, stores them in the fragment's fields, and routes clicks on the
 * three icons to the fragment's onClick; unbind reverses this and may run only once.
 */
package com.selreren.tv.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selreren.tv.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View ivEmojiView;
  private View ivDanmuView;
  private View ivGifView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the source view, and castView also throws when
    // the view has the wrong type.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji' and method 'onClick'");
    target.ivEmoji = Utils.castView(view, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    ivEmojiView = view;
    // The debouncing listener ignores clicks that follow the first until the main thread has run
    // again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etChat = Utils.findRequiredViewAsType(source, R.id.etChat, "field 'etChat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivDanmu, "field 'ivDanmu' and method 'onClick'");
    target.ivDanmu = Utils.castView(view, R.id.ivDanmu, "field 'ivDanmu'", ImageView.class);
    ivDanmuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGif, "field 'ivGif' and method 'onClick'");
    target.ivGif = Utils.castView(view, R.id.ivGif, "field 'ivGif'", ImageView.class);
    ivGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.tvTips = null;
    target.ivEmoji = null;
    target.etChat = null;
    target.ivDanmu = null;
    target.ivGif = null;

    ivEmojiView.setOnClickListener(null);
    ivEmojiView = null;
    ivDanmuView.setOnClickListener(null);
    ivDanmuView = null;
    ivGifView.setOnClickListener(null);
    ivGifView = null;
  }
}
