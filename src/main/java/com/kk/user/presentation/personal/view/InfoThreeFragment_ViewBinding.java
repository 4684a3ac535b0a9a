/*
 * Attaches InfoThreeFragment's radio group and next button by resource id from the given root
 * view, failing when an id is missing or has another type. unbind nulls both fields and the
 * target, and throws on a second call.
 */
package com.kk.user.presentation.personal.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class InfoThreeFragment_ViewBinding implements Unbinder {
  private InfoThreeFragment target;

  @UiThread
  public InfoThreeFragment_ViewBinding(InfoThreeFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.RadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mBtnNext = null;
  }
}
