/*
 * Binds PlanDetailActivity's annotated view fields to the views in its layout and clears them
 * again. The constructor looks up each id under a root view, casts it to the field's declared type
 * and assigns it to the activity. unbind sets every field and the stored target to null. A binding
 * is used once: bind, then unbind once.
 */
package com.kk.user.presentation.diet.view;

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
import com.kk.user.widget.CustomerScrollView;
import com.kk.user.widget.FlowLayout;

public class PlanDetailActivity_ViewBinding implements Unbinder {
  private PlanDetailActivity target;

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted field name appears in that error message.
    target.mIvTopImage = Utils.findRequiredViewAsType(source, R.id.iv_top_image, "field 'mIvTopImage'", ImageView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mTvInstructions = Utils.findRequiredViewAsType(source, R.id.tv_instructions, "field 'mTvInstructions'", TextView.class);
    target.mTvSetPlan = Utils.findRequiredViewAsType(source, R.id.tv_set_plan, "field 'mTvSetPlan'", TextView.class);
    target.mRlTopImage = Utils.findRequiredViewAsType(source, R.id.rl_top_image, "field 'mRlTopImage'", RelativeLayout.class);
    target.mFlSuitableContainer = Utils.findRequiredViewAsType(source, R.id.fl_suitable_container, "field 'mFlSuitableContainer'", FlowLayout.class);
    target.mLlSuitablePanel = Utils.findRequiredViewAsType(source, R.id.ll_suitable_panel, "field 'mLlSuitablePanel'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", CustomerScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanDetailActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTopImage = null;
    target.mTvLevel = null;
    target.mTvPlanName = null;
    target.mTvInstructions = null;
    target.mTvSetPlan = null;
    target.mRlTopImage = null;
    target.mFlSuitableContainer = null;
    target.mLlSuitablePanel = null;
    target.mLlContainer = null;
    target.mScrollView = null;
  }
}
