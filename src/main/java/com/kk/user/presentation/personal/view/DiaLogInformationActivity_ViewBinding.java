/*
 * Connects DiaLogInformationActivity's @BindView fields to views in a layout. The constructors
 * look up every field by resource id under the given root and cast it to the declared type. unbind
 * then clears the same fields and drops the target. The one-argument form uses the activity
 * window's decor view as the root, so it needs the activity's content view to be set already.
 */
package com.kk.user.presentation.personal.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class DiaLogInformationActivity_ViewBinding implements Unbinder {
  private DiaLogInformationActivity target;
  @UiThread
  public DiaLogInformationActivity_ViewBinding(DiaLogInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaLogInformationActivity_ViewBinding(DiaLogInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so each id must exist in the bound layout.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    target.mTvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heartRate, "field 'mTvHeartRate'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    target.mMyInfo = Utils.findRequiredViewAsType(source, R.id.my_profile_info_info, "field 'mMyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaLogInformationActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvBirth = null;
    target.mTvHeight = null;
    target.mTvHeartRate = null;
    target.mTvWeight = null;
    target.mTvTargetWeight = null;
    target.mBtnNext = null;
    target.mMyInfo = null;
  }
}
