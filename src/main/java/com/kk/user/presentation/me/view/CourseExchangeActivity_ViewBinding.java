/*
 * Butter Knife binding for CourseExchangeActivity: the constructor looks up the eight form views
 * and assigns them to the activity's fields, and unbind sets them back to null.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class CourseExchangeActivity_ViewBinding implements Unbinder {
  private CourseExchangeActivity target;

  @UiThread
  public CourseExchangeActivity_ViewBinding(CourseExchangeActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseExchangeActivity_ViewBinding(CourseExchangeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of a different class fails with an
    // exception, so after construction none of these fields is null.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvShowCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_course_detail, "field 'tvShowCourseDetail'", TextView.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_cardid, "field 'etCardId'", EditText.class);
    // The name field is typed as ForbidEmojiEditText, so the layout must hold that class at this
    // id.
    target.etTrueName = Utils.findRequiredViewAsType(source, R.id.et_true_name, "field 'etTrueName'", ForbidEmojiEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cbxInsurence = Utils.findRequiredViewAsType(source, R.id.cbx_insurence, "field 'cbxInsurence'", CheckBox.class);
    target.tvInsurenceRule = Utils.findRequiredViewAsType(source, R.id.tv_insurence_rule, "field 'tvInsurenceRule'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseExchangeActivity target = this.target;
    // A binding can be cleared once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvShowCourseDetail = null;
    target.etCardId = null;
    target.etTrueName = null;
    target.etPhone = null;
    target.cbxInsurence = null;
    target.tvInsurenceRule = null;
    target.tvSubmit = null;
  }
}
