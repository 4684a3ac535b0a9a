/*
 * Connects the @BindView fields of FightCourseResults to views in its layout, then releases them
 * again. The constructor looks up each id under the source view, which by default is the window's
 * decor view, and assigns the result to the matching field. Utils.findRequiredViewAsType throws
 * when a view is missing or has a different type, and its message names the field. unbind clears
 * every field that was set and refuses a second call.
 */
package com.kk.user.presentation.fight.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class FightCourseResults_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the already-unbound flag.
   */
  private FightCourseResults target;

  @UiThread
  public FightCourseResults_ViewBinding(FightCourseResults target) {
    // Uses the decor view so the lookup covers the whole window, which requires the activity's
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FightCourseResults_ViewBinding(FightCourseResults target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout. Removing a view from the XML or changing its
    // class makes binding fail at runtime instead of leaving the field null.
    target.fightCourseResultStatus = Utils.findRequiredViewAsType(source, R.id.fight_course_result_status, "field 'fightCourseResultStatus'", LinearLayout.class);
    target.fightCourseResultDescription = Utils.findRequiredViewAsType(source, R.id.fight_course_result_description, "field 'fightCourseResultDescription'", LinearLayout.class);
    target.fightCourseToBottom = Utils.findRequiredViewAsType(source, R.id.fight_course_to_bottom, "field 'fightCourseToBottom'", LinearLayout.class);
    target.fightCourseStatus = Utils.findRequiredViewAsType(source, R.id.fight_course_status, "field 'fightCourseStatus'", TextView.class);
    target.fightCourseDetails = Utils.findRequiredViewAsType(source, R.id.fight_course_details, "field 'fightCourseDetails'", TextView.class);
    target.fightCourseName = Utils.findRequiredViewAsType(source, R.id.fight_course_name, "field 'fightCourseName'", TextView.class);
    target.fightCourseTimes = Utils.findRequiredViewAsType(source, R.id.fight_course_times, "field 'fightCourseTimes'", TextView.class);
    target.fightCourseTime = Utils.findRequiredViewAsType(source, R.id.fight_course_time, "field 'fightCourseTime'", TextView.class);
    target.fightCoursePice = Utils.findRequiredViewAsType(source, R.id.fight_course_pice, "field 'fightCoursePice'", TextView.class);
    target.fightCoursePhone = Utils.findRequiredViewAsType(source, R.id.fight_course_phone, "field 'fightCoursePhone'", TextView.class);
    target.tvBuyRightNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_right_now, "field 'tvBuyRightNow'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llCourseTime = Utils.findRequiredViewAsType(source, R.id.ll_course_time, "field 'llCourseTime'", LinearLayout.class);
    target.rlPayFail = Utils.findRequiredViewAsType(source, R.id.rl_pay_fail, "field 'rlPayFail'", RelativeLayout.class);
    target.svPaySuccess = Utils.findRequiredViewAsType(source, R.id.sv_pay_success, "field 'svPaySuccess'", ScrollView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.llServicePhone = Utils.findRequiredViewAsType(source, R.id.ll_service_phone, "field 'llServicePhone'", LinearLayout.class);
    target.llCourseAddress = Utils.findRequiredViewAsType(source, R.id.ll_course_address, "field 'llCourseAddress'", LinearLayout.class);
    target.fightCourseAddress = Utils.findRequiredViewAsType(source, R.id.fight_course_address, "field 'fightCourseAddress'", TextView.class);
    target.mTvCheckOutSignProgress = Utils.findRequiredViewAsType(source, R.id.tv_check_out_sign_progress, "field 'mTvCheckOutSignProgress'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FightCourseResults target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding. Any field added
    // to the constructor's list needs a matching line here.
    target.fightCourseResultStatus = null;
    target.fightCourseResultDescription = null;
    target.fightCourseToBottom = null;
    target.fightCourseStatus = null;
    target.fightCourseDetails = null;
    target.fightCourseName = null;
    target.fightCourseTimes = null;
    target.fightCourseTime = null;
    target.fightCoursePice = null;
    target.fightCoursePhone = null;
    target.tvBuyRightNow = null;
    target.llBottom = null;
    target.llCourseTime = null;
    target.rlPayFail = null;
    target.svPaySuccess = null;
    target.rlParent = null;
    target.llServicePhone = null;
    target.llCourseAddress = null;
    target.fightCourseAddress = null;
    target.mTvCheckOutSignProgress = null;
  }
}
