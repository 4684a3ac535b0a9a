/*
 * Binds the fifteen @BindView fields of FoodCalculateActivity to views found by id under a source
 * view, and nulls them again in unbind. The activity's fields are written directly, so every id
 * must exist in the layout the activity sets. The binding holds the activity until unbind, which
 * may run only once.
 */
package com.kk.user.presentation.diet.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.FlowLayout;

public class FoodCalculateActivity_ViewBinding implements Unbinder {
  private FoodCalculateActivity target;

  @UiThread
  public FoodCalculateActivity_ViewBinding(FoodCalculateActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodCalculateActivity_ViewBinding(FoodCalculateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mCiFoodPic = Utils.findRequiredViewAsType(source, R.id.ci_food_pic, "field 'mCiFoodPic'", ImageView.class);
    target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
    target.mTvFoodCalories = Utils.findRequiredViewAsType(source, R.id.tv_food_calories, "field 'mTvFoodCalories'", TextView.class);
    // mFlTags must be the app's FlowLayout and mRlFoodInfo a LinearLayout in the layout, or
    // binding fails at this point.
    target.mFlTags = Utils.findRequiredViewAsType(source, R.id.fl_tags, "field 'mFlTags'", FlowLayout.class);
    target.mRlFoodInfo = Utils.findRequiredViewAsType(source, R.id.rl_food_info, "field 'mRlFoodInfo'", LinearLayout.class);
    target.mTvEstimateWeight = Utils.findRequiredViewAsType(source, R.id.tv_estimate_weight, "field 'mTvEstimateWeight'", TextView.class);
    target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvUnitType = Utils.findRequiredViewAsType(source, R.id.tv_unit_type, "field 'mTvUnitType'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    // The pad GridView is bound like the others; the activity sets its adapter and click listener
    // only after binding.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodCalculateActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding stops keeping the activity even though
    // its fields are reset afterwards.
    this.target = null;

    // Every bound field is reset, so any view access after unbind meets null.
    target.mIvClose = null;
    target.mCiFoodPic = null;
    target.mTvFoodName = null;
    target.mTvFoodCalories = null;
    target.mFlTags = null;
    target.mRlFoodInfo = null;
    target.mTvEstimateWeight = null;
    target.mTvSuggest = null;
    target.mTvDetail = null;
    target.mTvWeight = null;
    target.mTvUnitType = null;
    target.mTvCalories = null;
    target.mGridView = null;
    target.mTvAdd = null;
    target.mLlCard = null;
  }
}
