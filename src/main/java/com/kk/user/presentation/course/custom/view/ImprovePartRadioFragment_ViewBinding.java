/*
 * Butter Knife Unbinder that sets the fragment's rl_body, radio_group and next fields from the
 * given view and sets them to null again on unbind.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ImprovePartRadioFragment_ViewBinding implements Unbinder {
  private ImprovePartRadioFragment target;

  @UiThread
  public ImprovePartRadioFragment_ViewBinding(ImprovePartRadioFragment target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if its id is missing or has another class, so all
    // three views must be in the layout.
    target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImprovePartRadioFragment target = this.target;
    // target is cleared first, so unbind runs only once and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBody = null;
    target.mRadioGroup = null;
    target.mNext = null;
  }
}
