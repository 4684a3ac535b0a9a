/*
 * Looks up the bound-phone page's number text and change-phone link onto a HasBindPhoneActivity,
 * and clears both in unbind, which throws if called twice.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class HasBindPhoneActivity_ViewBinding implements Unbinder {
  private HasBindPhoneActivity target;

  @UiThread
  public HasBindPhoneActivity_ViewBinding(HasBindPhoneActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HasBindPhoneActivity_ViewBinding(HasBindPhoneActivity target, View source) {
    this.target = target;

    // Throws if tv_tele is missing or is not a TextView.
    target.tvTele = Utils.findRequiredViewAsType(source, R.id.tv_tele, "field 'tvTele'", TextView.class);
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_change_phone, "field 'tvChangePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTele = null;
    target.tvChangePhone = null;
  }
}
