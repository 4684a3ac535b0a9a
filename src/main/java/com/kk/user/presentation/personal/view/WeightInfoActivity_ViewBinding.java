/*
 * Looks up each view the weight info screen uses by resource id, stores it straight into that
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the activity's whole window through its decor view, while the two-argument one searches
 * whatever root it is given. Every lookup is required and type-checked, so a missing id or a view
 * of the wrong class stops binding with an exception that names the field. Since this class writes
 * the fields directly, they must stay visible to it and keep the names used here.
 */
package com.kk.user.presentation.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.CircleProgressBarView;

public class WeightInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private WeightInfoActivity target;

  @UiThread
  public WeightInfoActivity_ViewBinding(WeightInfoActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightInfoActivity_ViewBinding(WeightInfoActivity target, View source) {
    this.target = target;

    target.mSettingTarget = Utils.findRequiredViewAsType(source, R.id.setting_target, "field 'mSettingTarget'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    // The view with this id must be the custom CircleProgressBarView, or the type check fails and
    // binding stops.
    target.mRoundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'mRoundProgressBar'", CircleProgressBarView.class);
    target.mTvWeightText = Utils.findRequiredViewAsType(source, R.id.tv_weight_text, "field 'mTvWeightText'", TextView.class);
    target.mTvTargetWeight = Utils.findRequiredViewAsType(source, R.id.tv_target_weight, "field 'mTvTargetWeight'", TextView.class);
    target.mTvDistanceTarget = Utils.findRequiredViewAsType(source, R.id.tv_distanceTarget, "field 'mTvDistanceTarget'", TextView.class);
    target.mTvDistanceTargetText = Utils.findRequiredViewAsType(source, R.id.tv_distanceTarget_text, "field 'mTvDistanceTargetText'", TextView.class);
    target.mIvRecordWeight = Utils.findRequiredViewAsType(source, R.id.iv_record_weight, "field 'mIvRecordWeight'", ImageView.class);
    target.mTvList1Title = Utils.findRequiredViewAsType(source, R.id.tv_list_1_title, "field 'mTvList1Title'", TextView.class);
    target.mTvList1Discript = Utils.findRequiredViewAsType(source, R.id.tv_list_1_discript, "field 'mTvList1Discript'", TextView.class);
    target.mWeDoTitleRl = Utils.findRequiredViewAsType(source, R.id.we_do_title_rl, "field 'mWeDoTitleRl'", RelativeLayout.class);
    target.mLayoutWeDo = Utils.findRequiredViewAsType(source, R.id.layout_we_do, "field 'mLayoutWeDo'", LinearLayout.class);
    target.mTvList2Title = Utils.findRequiredViewAsType(source, R.id.tv_list_2_title, "field 'mTvList2Title'", TextView.class);
    target.mRankTitleRl = Utils.findRequiredViewAsType(source, R.id.rank_title_rl, "field 'mRankTitleRl'", RelativeLayout.class);
    target.mLayoutRank = Utils.findRequiredViewAsType(source, R.id.layout_rank, "field 'mLayoutRank'", LinearLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightInfoActivity target = this.target;
    // Guards against a second unbind: that call finds target already null and throws instead of
    // touching fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its reference to the activity even if a
    // later step were to fail.
    this.target = null;

    // Each field is reset so the activity holds no views after its layout is gone.
    target.mSettingTarget = null;
    target.mTvWeight = null;
    target.mRoundProgressBar = null;
    target.mTvWeightText = null;
    target.mTvTargetWeight = null;
    target.mTvDistanceTarget = null;
    target.mTvDistanceTargetText = null;
    target.mIvRecordWeight = null;
    target.mTvList1Title = null;
    target.mTvList1Discript = null;
    target.mWeDoTitleRl = null;
    target.mLayoutWeDo = null;
    target.mTvList2Title = null;
    target.mRankTitleRl = null;
    target.mLayoutRank = null;
    target.mRlRoot = null;
  }
}
