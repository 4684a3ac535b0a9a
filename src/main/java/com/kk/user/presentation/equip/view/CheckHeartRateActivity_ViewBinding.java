/*
 * View binding for CheckHeartRateActivity. The constructors find six views by id under the
 * window's decor view, or under a given root, and assign them to the activity's annotated fields.
 * The binding fails if a view is missing or has the wrong type. unbind clears those fields and the
 * stored target once; a second call throws IllegalStateException.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CheckHeartRateActivity_ViewBinding implements Unbinder {
  private CheckHeartRateActivity target;

  @UiThread
  public CheckHeartRateActivity_ViewBinding(CheckHeartRateActivity target) {
    // Using the decor view as the root lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckHeartRateActivity_ViewBinding(CheckHeartRateActivity target, View source) {
    this.target = target;

    target.ivHeartBg = Utils.findRequiredViewAsType(source, R.id.iv_heart_bg, "field 'ivHeartBg'", ImageView.class);
    target.ivHeart = Utils.findRequiredViewAsType(source, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    target.layoutHeart = Utils.findRequiredViewAsType(source, R.id.layout_heart, "field 'layoutHeart'", FrameLayout.class);
    target.tvHeartRateValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_value, "field 'tvHeartRateValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The id, field name and class given to each lookup must match the @BindView field, or the
    // lookup fails with a message naming that field.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckHeartRateActivity target = this.target;
    // The stored target is nulled after the first unbind, so this check makes a repeated unbind
    // fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeartBg = null;
    target.ivHeart = null;
    target.layoutHeart = null;
    target.tvHeartRateValue = null;
    target.tvUnit = null;
    target.tvMsg = null;
  }
}
