/*
 * Connects a ChooseCourseRelationAdapter.ViewHolder to the views of one item layout and later
 * releases them. The constructor looks up each child view of source by id and writes it into the
 * matching holder field. unbind drops the holder reference and nulls those same fields, and it may
 * run only once per binding.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.CustomSwitchButton;

public class ChooseCourseRelationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, which uses null here
   * to detect a second call.
   */
  private ChooseCourseRelationAdapter.ViewHolder target;

  @UiThread
  public ChooseCourseRelationAdapter$ViewHolder_ViewBinding(ChooseCourseRelationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the field name in its message, when the id is absent
    // from source or the view is not of the given class. So all nine ids must exist in the
    // inflated layout.
    target.mIvClassType = Utils.findRequiredViewAsType(source, R.id.iv_class_type, "field 'mIvClassType'", ImageView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvReserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mTvReserve'", TextView.class);
    target.mTvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tv_course_progress, "field 'mTvCourseProgress'", TextView.class);
    target.mTvBuyDate = Utils.findRequiredViewAsType(source, R.id.tv_buy_date, "field 'mTvBuyDate'", TextView.class);
    target.mTvSportPlan = Utils.findRequiredViewAsType(source, R.id.tv_sport_plan, "field 'mTvSportPlan'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tip, "field 'tvAgreementTip'", TextView.class);
    target.csbAgreement = Utils.findRequiredViewAsType(source, R.id.csb_agreement, "field 'csbAgreement'", CustomSwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCourseRelationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above and throws.
    this.target = null;

    target.mIvClassType = null;
    target.mTvClassName = null;
    target.mTvReserve = null;
    target.mTvCourseProgress = null;
    target.mTvBuyDate = null;
    target.mTvSportPlan = null;
    target.llAgreement = null;
    target.tvAgreementTip = null;
    target.csbAgreement = null;
  }
}
