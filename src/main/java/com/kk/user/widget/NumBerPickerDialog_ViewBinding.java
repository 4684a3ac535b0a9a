/*
 * Connects the three view fields of NumBerPickerDialog to views found by id in a given source
 * view, and sets them back to null on unbind. The constructor must run on the UI thread after the
 * source view exists, and unbind may be called only once.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class NumBerPickerDialog_ViewBinding implements Unbinder {
  private NumBerPickerDialog target;

  @UiThread
  public NumBerPickerDialog_ViewBinding(NumBerPickerDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'mNumberPicker'", CustomerWheelView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumBerPickerDialog target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mNumberPicker = null;
    target.mTvConfirm = null;
  }
}
