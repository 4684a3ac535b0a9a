/*
 * Looks up ExchangedCourseInfoActivity's eight bound view fields by id under a root view and
 * assigns them. On unbind it sets all eight back to null and forgets the activity.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExchangedCourseInfoActivity_ViewBinding implements Unbinder {
  private ExchangedCourseInfoActivity target;

  @UiThread
  public ExchangedCourseInfoActivity_ViewBinding(ExchangedCourseInfoActivity target) {
    // Uses the decor view as the lookup root, which works only after the activity's content layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangedCourseInfoActivity_ViewBinding(ExchangedCourseInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view is of the wrong type. No field is ever left silently null.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tv_course_section, "field 'tvCourseSection'", TextView.class);
    target.tvCourseDuring = Utils.findRequiredViewAsType(source, R.id.tv_course_during, "field 'tvCourseDuring'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvExchangeCode = Utils.findRequiredViewAsType(source, R.id.tv_exchange_code, "field 'tvExchangeCode'", TextView.class);
    target.tvExchangeDate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_date, "field 'tvExchangeDate'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangedCourseInfoActivity target = this.target;
    // Rejects a second unbind. target is set to null before the fields are cleared, so a repeat
    // call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseSection = null;
    target.tvCourseDuring = null;
    target.tvCourseTime = null;
    target.tvExchangeCode = null;
    target.tvExchangeDate = null;
    target.tvServicePhone = null;
  }
}
