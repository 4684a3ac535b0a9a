/*
 * Fills the dialog's tvTitle and mMyGridView from a source view, failing with a named field if
 * either id is missing, and nulls both fields on unbind(). The dialog gets one of these through
 * ButterKnife.bind(this, view) and calls unbind() in dismiss().
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PurchaseLessonsDialog_ViewBinding implements Unbinder {
  private PurchaseLessonsDialog target;

  @UiThread
  public PurchaseLessonsDialog_ViewBinding(PurchaseLessonsDialog target) {
    // Without an explicit source it searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseLessonsDialog_ViewBinding(PurchaseLessonsDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMyGridView = Utils.findRequiredViewAsType(source, R.id.mMyGridView, "field 'mMyGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseLessonsDialog target = this.target;
    // A second unbind() throws, which is why dismiss() nulls its binder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mMyGridView = null;
  }
}
