/*
 * Assigns MyCouponActivity's two @BindView fields from a view tree, and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the lookup root.
 * Each lookup fails if the id is missing or the view has another type.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  @UiThread public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mPullRefresh'", KKPullToRefreshView.class);
    target.mTvUseRightNow = Utils.findRequiredViewAsType(source, R.id.tv_use_right_now, "field 'mTvUseRightNow'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefresh = null;
    target.mTvUseRightNow = null;
  }
}
