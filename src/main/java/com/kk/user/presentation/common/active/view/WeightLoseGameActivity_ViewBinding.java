/*
 * Binds the activity's annotated view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's window decor view; the two-argument one
 * searches the given root and assigns nine fields, each looked up as a required view of the stated
 * type. unbind nulls those same fields and drops the activity reference, so it works once; a
 * second call throws IllegalStateException.
 */
package com.kk.user.presentation.common.active.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.presentation.common.active.widget.WeightLoseGameMiddleLayout;

public class WeightLoseGameActivity_ViewBinding implements Unbinder {
  private WeightLoseGameActivity target;

  @UiThread
  public WeightLoseGameActivity_ViewBinding(WeightLoseGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightLoseGameActivity_ViewBinding(WeightLoseGameActivity target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, when the id is missing or the
    // view has another type.
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'mLLBottom'", LinearLayout.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
    target.mMiddleLayout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'mMiddleLayout'", WeightLoseGameMiddleLayout.class);
    target.mTvSignTip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'mTvSignTip'", TextView.class);
    target.mTvActiveRule = Utils.findRequiredViewAsType(source, R.id.tv_active_rule, "field 'mTvActiveRule'", TextView.class);
    target.mLlSignArea = Utils.findRequiredViewAsType(source, R.id.ll_sign_area, "field 'mLlSignArea'", LinearLayout.class);
    target.mRlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'mRlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightLoseGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above instead
    // of touching the activity.
    this.target = null;

    target.mIvTop = null;
    target.mLLBottom = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
    target.mMiddleLayout = null;
    target.mTvSignTip = null;
    target.mTvActiveRule = null;
    target.mLlSignArea = null;
    target.mRlParent = null;
  }
}
