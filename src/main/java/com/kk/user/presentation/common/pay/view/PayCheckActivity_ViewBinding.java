/*
 * Connects a PayCheckActivity to the views of its layout and later lets them go. The constructors
 * look up each view by resource id under a root view and store it in the matching activity field,
 * checking its class where a cast is needed. unbind sets every one of those fields back to null.
 * The binding holds its activity only between these two steps, so unbind works once and a second
 * call fails.
 */
package com.kk.user.presentation.common.pay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class PayCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private PayCheckActivity target;

  @UiThread
  public PayCheckActivity_ViewBinding(PayCheckActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity window.
    // The content view must already be set, or the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayCheckActivity_ViewBinding(PayCheckActivity target, View source) {
    // Each lookup is required. If an id is absent under source, or the view is not of the given
    // class, ButterKnife throws an IllegalStateException whose message names the field from the
    // quoted description. Fields assigned before the failure stay set.
    this.target = target;

    target.ivPaySuccessIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_success_icon, "field 'ivPaySuccessIcon'", ImageView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.payResultHintTv = Utils.findRequiredViewAsType(source, R.id.pay_result_hint_tv, "field 'payResultHintTv'", TextView.class);
    target.rlPaySuccessInfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_success_info, "field 'rlPaySuccessInfo'", RelativeLayout.class);
    // Found without a class, so the field gets a plain View and no type check is made.
    target.rlPaySuccessInfoLine = Utils.findRequiredView(source, R.id.rl_pay_success_info_line, "field 'rlPaySuccessInfoLine'");
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNameValue = Utils.findRequiredViewAsType(source, R.id.tv_course_name_value, "field 'tvCourseNameValue'", TextView.class);
    target.tvPayAmountValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_value, "field 'tvPayAmountValue'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    target.tvServicePhoneValue = Utils.findRequiredViewAsType(source, R.id.tv_service_phone_value, "field 'tvServicePhoneValue'", TextView.class);
    target.goToInfo = Utils.findRequiredViewAsType(source, R.id.go_to_info, "field 'goToInfo'", TextView.class);
    target.svPaySuccess = Utils.findRequiredViewAsType(source, R.id.sv_pay_success, "field 'svPaySuccess'", ScrollView.class);
    target.ivPayFailedIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_faild_icon, "field 'ivPayFailedIcon'", ImageView.class);
    target.tvPayFaildTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_faild_title, "field 'tvPayFaildTitle'", TextView.class);
    target.rlPayFaild = Utils.findRequiredViewAsType(source, R.id.rl_pay_faild, "field 'rlPayFaild'", RelativeLayout.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    // None of the lookups is optional, so the layout must hold every listed id at the same time.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.rlCity = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rlCity'", RelativeLayout.class);
    // The ids are those of the fields' @BindView annotations, which the click switch reads too.
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.rlGym = Utils.findRequiredViewAsType(source, R.id.rl_gym, "field 'rlGym'", RelativeLayout.class);
    target.tvGym = Utils.findRequiredViewAsType(source, R.id.tv_gym, "field 'tvGym'", TextView.class);
    target.tvGymDistance = Utils.findRequiredViewAsType(source, R.id.tv_gym_distance, "field 'tvGymDistance'", TextView.class);
    target.tvCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_course_tip, "field 'tvCourseTip'", TextView.class);
    target.llCourseTip = Utils.findRequiredViewAsType(source, R.id.ll_course_tip, "field 'llCourseTip'", LinearLayout.class);
    target.llServicePhone = Utils.findRequiredViewAsType(source, R.id.ll_service_phone, "field 'llServicePhone'", LinearLayout.class);
    target.llBuyCourse = Utils.findRequiredViewAsType(source, R.id.ll_buy_course, "field 'llBuyCourse'", LinearLayout.class);
    target.tvBuyReduceCourse = Utils.findRequiredViewAsType(source, R.id.tv_buy_reduce_course, "field 'tvBuyReduceCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target into a local and clears the field before nulling the views. A repeated call
    // then hits the null check and throws instead of running twice.
    PayCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the references means the activity keeps no hold on its views after unbind. The
    // fields and their order match those assigned in the constructor, so a field added there needs
    // a line here too.
    target.ivPaySuccessIcon = null;
    target.tvPayTitle = null;
    target.payResultHintTv = null;
    target.rlPaySuccessInfo = null;
    target.rlPaySuccessInfoLine = null;
    target.tvCourseName = null;
    target.tvCourseNameValue = null;
    target.tvPayAmountValue = null;
    target.tvServicePhone = null;
    target.tvServicePhoneValue = null;
    target.goToInfo = null;
    target.svPaySuccess = null;
    target.ivPayFailedIcon = null;
    target.tvPayFaildTitle = null;
    target.rlPayFaild = null;
    target.tvBottom = null;
    target.rlParent = null;
    target.rlCity = null;
    target.tvCity = null;
    target.rlGym = null;
    target.tvGym = null;
    target.tvGymDistance = null;
    target.tvCourseTip = null;
    target.llCourseTip = null;
    target.llServicePhone = null;
    target.llBuyCourse = null;
    target.tvBuyReduceCourse = null;
  }
}
