/*
 * Binds FoodBoxActivity's @BindView fields to views found by id, and nulls them again in unbind.
 * The binding holds the activity until unbind, which may run only once.
 */
package com.kk.user.presentation.diet.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class FoodBoxActivity_ViewBinding implements Unbinder {
  private FoodBoxActivity target;

  @UiThread
  public FoodBoxActivity_ViewBinding(FoodBoxActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodBoxActivity_ViewBinding(FoodBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlFoodContainer = Utils.findRequiredViewAsType(source, R.id.ll_food_container, "field 'mLlFoodContainer'", LinearLayout.class);
    target.mTvAllCalories = Utils.findRequiredViewAsType(source, R.id.tv_all_calories, "field 'mTvAllCalories'", TextView.class);
    target.mTvSuggestCal = Utils.findRequiredViewAsType(source, R.id.tv_suggest_cal, "field 'mTvSuggestCal'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodBoxActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer keeps
    // the activity.
    this.target = null;

    target.mIvClose = null;
    target.mTvTitle = null;
    target.mLlFoodContainer = null;
    target.mTvAllCalories = null;
    target.mTvSuggestCal = null;
    target.mTvAdd = null;
    target.mLlCard = null;
  }
}
