/*
 * Butter Knife view binding for the search screen: the constructor looks up each annotated field's
 * view by id under a root view and with a required type, and unbind sets those fields back to null
 * so the activity no longer holds the views.
 */
package com.kk.user.presentation.diet.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class FoodSearchActivity_ViewBinding implements Unbinder {
  private FoodSearchActivity target;

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target) {
    // With no root given, the lookup searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSearchActivity_ViewBinding(FoodSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.id_iv_back, "field 'mIvBack'", ImageView.class);
    target.mEtSearchBox = Utils.findRequiredViewAsType(source, R.id.id_et_search_box, "field 'mEtSearchBox'", EditText.class);
    target.mIvStartSearch = Utils.findRequiredViewAsType(source, R.id.id_iv_start_search, "field 'mIvStartSearch'", ImageView.class);
    target.mLlHistoryContainer = Utils.findRequiredViewAsType(source, R.id.id_ll_history_container, "field 'mLlHistoryContainer'", LinearLayout.class);
    target.mTvClearHistory = Utils.findRequiredViewAsType(source, R.id.id_tv_clear_history, "field 'mTvClearHistory'", TextView.class);
    target.mLlSearchHistoryPanal = Utils.findRequiredViewAsType(source, R.id.id_ll_search_history_panal, "field 'mLlSearchHistoryPanal'", LinearLayout.class);
    target.mLvResult = Utils.findRequiredViewAsType(source, R.id.id_lv_result, "field 'mLvResult'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSearchActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.mIvBack = null;
    target.mEtSearchBox = null;
    target.mIvStartSearch = null;
    target.mLlHistoryContainer = null;
    target.mTvClearHistory = null;
    target.mLlSearchHistoryPanal = null;
    target.mLvResult = null;
  }
}
