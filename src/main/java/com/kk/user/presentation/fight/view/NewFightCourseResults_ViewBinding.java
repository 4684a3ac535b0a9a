/*
 * Finds the results screen's title, info, city and gym choosers, appointment, bottom-message,
 * details and banner views by id under one root view, stores them in the target's fields, and
 * clears those fields again on unbind. The constructors must run after the target's content view
 * is set, because the lookups search the window's view tree. unbind may run only once, since the
 * stored target reference is what marks the bindings as live.
 */
package com.kk.user.presentation.fight.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class NewFightCourseResults_ViewBinding implements Unbinder {
  private NewFightCourseResults target;

  @UiThread
  public NewFightCourseResults_ViewBinding(NewFightCourseResults target) {
    // Uses the whole window's decor view as the search root, so every bound id must already be in
    // the activity's layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFightCourseResults_ViewBinding(NewFightCourseResults target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvMiddleInfo = Utils.findRequiredViewAsType(source, R.id.tv_middle_info, "field 'mTvMiddleInfo'", TextView.class);
    target.mTvCheckGyms = Utils.findRequiredViewAsType(source, R.id.tv_check_gyms, "field 'mTvCheckGyms'", TextView.class);
    target.mLayoutChooseCity = Utils.findRequiredViewAsType(source, R.id.layout_choose_city, "field 'mLayoutChooseCity'", RelativeLayout.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLayoutChooseGym = Utils.findRequiredViewAsType(source, R.id.layout_choose_gym, "field 'mLayoutChooseGym'", RelativeLayout.class);
    target.mTvGym = Utils.findRequiredViewAsType(source, R.id.tv_gym, "field 'mTvGym'", TextView.class);
    target.mTvAppointCourse = Utils.findRequiredViewAsType(source, R.id.tv_appoint_course, "field 'mTvAppointCourse'", TextView.class);
    target.mTvBottomMsg = Utils.findRequiredViewAsType(source, R.id.tv_bottom_msg, "field 'mTvBottomMsg'", TextView.class);
    // This one is bound as a plain View, so no type check is made on it.
    target.ll_details = Utils.findRequiredView(source, R.id.ll_details, "field 'll_details'");
    target.iv_liveBanner = Utils.findRequiredViewAsType(source, R.id.iv_live_banner, "field 'iv_liveBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFightCourseResults target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the released views be collected while the target object
    // itself may still be alive.
    target.mTvTitle = null;
    target.mTvInfo = null;
    target.mTvMiddleInfo = null;
    target.mTvCheckGyms = null;
    target.mLayoutChooseCity = null;
    target.mTvCity = null;
    target.mLayoutChooseGym = null;
    target.mTvGym = null;
    target.mTvAppointCourse = null;
    target.mTvBottomMsg = null;
    target.ll_details = null;
    target.iv_liveBanner = null;
  }
}
