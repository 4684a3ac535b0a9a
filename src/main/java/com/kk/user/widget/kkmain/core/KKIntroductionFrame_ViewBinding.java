/*
 * Connects KKIntroductionFrame's @BindView fields to views. The constructor looks each id up in
 * source and stores the view cast to the field's type, and unbind sets the same fields back to
 * null. With the one-argument constructor, the frame itself is the source.
 */
package com.kk.user.widget.kkmain.core;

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

public class KKIntroductionFrame_ViewBinding implements Unbinder {
  private KKIntroductionFrame target;

  @UiThread
  public KKIntroductionFrame_ViewBinding(KKIntroductionFrame target) {
    // The target view is also the root searched for ids.
    this(target, target);
  }

  @UiThread
  public KKIntroductionFrame_ViewBinding(KKIntroductionFrame target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type throws instead of leaving the field
    // null, and the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.prl_parent, "field 'mLlParent'", LinearLayout.class);
    target.rlPrivateCourse = Utils.findRequiredViewAsType(source, R.id.rl_private_course, "field 'rlPrivateCourse'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.gastronomicPiece = Utils.findRequiredViewAsType(source, R.id.gastronomic_piece, "field 'gastronomicPiece'", ImageView.class);
    target.myPlanTitle = Utils.findRequiredViewAsType(source, R.id.my_plan_title, "field 'myPlanTitle'", TextView.class);
    target.myMealTitle = Utils.findRequiredViewAsType(source, R.id.my_meal_title, "field 'myMealTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKIntroductionFrame target = this.target;
    // A second unbind call fails, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.mLlParent = null;
    target.rlPrivateCourse = null;
    target.ivBackground = null;
    target.tvProgress = null;
    target.tvPeopleCount = null;
    target.gastronomicPiece = null;
    target.myPlanTitle = null;
    target.myMealTitle = null;
  }
}
