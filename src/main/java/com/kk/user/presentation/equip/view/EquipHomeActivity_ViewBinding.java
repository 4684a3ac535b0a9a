/*
 * Binds the nine slot views of EquipHomeActivity by id from a root view and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup requires the
 * view to exist with the stated type, and the quoted field description is used in the error raised
 * when it does not. unbind may run once per binding, and a second call throws.
 */
package com.kk.user.presentation.equip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class EquipHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private EquipHomeActivity activity;

  @UiThread
  public EquipHomeActivity_ViewBinding(EquipHomeActivity target) {
    // Uses the decor view as the root so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipHomeActivity_ViewBinding(EquipHomeActivity target, View source) {
    this.activity = target;

    // The arm, left-knee and right-knee groups each bind a tag image, status text and card.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvAddEquip = Utils.findRequiredViewAsType(source, R.id.tv_add_equip, "field 'tvAddEquip'", TextView.class);
    target.cvArm = Utils.findRequiredViewAsType(source, R.id.cv_arm, "field 'cvArm'", CardView.class);

    target.ivLeftKneeTag = Utils.findRequiredViewAsType(source, R.id.iv_left_knee_tag, "field 'ivLeftKneeTag'", ImageView.class);
    target.tvAddLeftKnee = Utils.findRequiredViewAsType(source, R.id.tv_add_left_knee, "field 'tvAddLeftKnee'", TextView.class);
    target.cvLeftKnee = Utils.findRequiredViewAsType(source, R.id.cv_left_knee, "field 'cvLeftKnee'", CardView.class);

    target.ivRightKneeTag = Utils.findRequiredViewAsType(source, R.id.iv_right_knee_tag, "field 'ivRightKneeTag'", ImageView.class);
    target.tvAddRightKnee = Utils.findRequiredViewAsType(source, R.id.tv_add_right_knee, "field 'tvAddRightKnee'", TextView.class);
    target.cvRightKnee = Utils.findRequiredViewAsType(source, R.id.cv_right_knee, "field 'cvRightKnee'", CardView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    EquipHomeActivity target = activity;
    // Clearing activity first makes any repeated unbind call fail here instead of touching the
    // target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivTag = null;
    target.tvAddEquip = null;
    target.cvArm = null;

    target.ivLeftKneeTag = null;
    target.tvAddLeftKnee = null;
    target.cvLeftKnee = null;

    target.ivRightKneeTag = null;
    target.tvAddRightKnee = null;
    target.cvRightKnee = null;
  }
}
