/*
 * Wires KKAdvertisingFrame's carousel field for ButterKnife and unwires it again: the constructor
 * looks up iv_carousel in the source view and assigns it, and unbind sets it back to null.
 */
package com.kk.user.widget.kkmain.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elegance.carousel.Carousels;
import com.kk.user.R;

public class KKAdvertisingFrame_ViewBinding implements Unbinder {
  private KKAdvertisingFrame target;

  @UiThread
  public KKAdvertisingFrame_ViewBinding(KKAdvertisingFrame target) {
    // The frame is its own view source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public KKAdvertisingFrame_ViewBinding(KKAdvertisingFrame target, View source) {
    this.target = target;

    target.mCarousels = Utils.findRequiredViewAsType(source, R.id.iv_carousel, "field 'mCarousels'", Carousels.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKAdvertisingFrame target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarousels = null;
  }
}
