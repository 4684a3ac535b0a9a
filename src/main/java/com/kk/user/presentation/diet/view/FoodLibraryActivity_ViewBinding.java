/*
 * Butter Knife binding for FoodLibraryActivity. It fills the activity's three @BindView fields
 * from a view tree and sets them back to null on unbind.
 */
package com.kk.user.presentation.diet.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class FoodLibraryActivity_ViewBinding implements Unbinder {
  private FoodLibraryActivity target;

  @UiThread
  public FoodLibraryActivity_ViewBinding(FoodLibraryActivity target) {
    // Without a given root, binds against the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodLibraryActivity_ViewBinding(FoodLibraryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mPtrFoodLibrary = Utils.findRequiredViewAsType(source, R.id.ptr_food_library, "field 'mPtrFoodLibrary'", KKPullToRefreshView.class);
    target.mTvFoodSearch = Utils.findRequiredViewAsType(source, R.id.tv_food_search, "field 'mTvFoodSearch'", TextView.class);
    target.mTvFoodBox = Utils.findRequiredViewAsType(source, R.id.tv_food_box, "field 'mTvFoodBox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodLibraryActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFoodLibrary = null;
    target.mTvFoodSearch = null;
    target.mTvFoodBox = null;
  }
}
