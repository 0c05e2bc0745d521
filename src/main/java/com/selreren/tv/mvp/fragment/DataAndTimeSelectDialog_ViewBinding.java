/*
 * Wires the date picker and time picker from the dialog's inflated layout into the
 * DataAndTimeSelectDialog fields, and clears them again in unbind. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.selreren.tv.mvp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selreren.tv.R;

public class DataAndTimeSelectDialog_ViewBinding implements Unbinder {
  private DataAndTimeSelectDialog target;

  @UiThread
  public DataAndTimeSelectDialog_ViewBinding(DataAndTimeSelectDialog target, View source) {
    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAndTimeSelectDialog target = this.target;
    // The first unbind sets target to null, so a second call fails here with an exception instead
    // of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.timePicker = null;
  }
}
