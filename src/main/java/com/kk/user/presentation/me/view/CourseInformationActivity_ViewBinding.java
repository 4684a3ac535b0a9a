/*
 * Binds the views of the course information screen into the fields of a CourseInformationActivity
 * with ButterKnife, and releases them again. The constructor looks up each view by resource id
 * under a root view and casts it to the declared widget type. unbind clears the target reference
 * and then every bound field, so the activity stops holding its views. Binding must happen before
 * those fields are read, and unbind may run only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is non-null from construction until unbind, which uses
   * null to detect a second call.
   */
  private CourseInformationActivity target;

  @UiThread
  public CourseInformationActivity_ViewBinding(CourseInformationActivity target) {
    // With no root given, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseInformationActivity_ViewBinding(CourseInformationActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the given class, so a layout change shows up here at bind time.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.ivScanImage = Utils.findRequiredViewAsType(source, R.id.iv_scan_image, "field 'ivScanImage'", ImageView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.ivVacateImage = Utils.findRequiredViewAsType(source, R.id.iv_vacate_image, "field 'ivVacateImage'", ImageView.class);
    target.tvCourseVacate = Utils.findRequiredViewAsType(source, R.id.tv_course_vacate, "field 'tvCourseVacate'", TextView.class);
    target.llVacate = Utils.findRequiredViewAsType(source, R.id.ll_vacate, "field 'llVacate'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseInformationActivity target = this.target;
    // The reference is cleared before the fields, so a repeated unbind throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvAmount = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDate = null;
    target.tvLocation = null;
    target.ivScanImage = null;
    target.tvScan = null;
    target.llSign = null;
    target.ivVacateImage = null;
    target.tvCourseVacate = null;
    target.llVacate = null;
    target.ivPic = null;
  }
}
