/*
 * Binds SplashActivity's ad image and skip text fields from a root view and sets them to null on
 * unbind; a second unbind throws.
 */
package com.kk.user.presentation.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class SplashActivity_ViewBinding implements Unbinder {

  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each view must exist with the given type; the quoted name labels the field if it does not.
    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
    target.mTvTimeRemain = Utils.findRequiredViewAsType(source, R.id.tv_time_remain, "field 'mTvTimeRemain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvSplash = null;
    target.mTvTimeRemain = null;
  }
}
