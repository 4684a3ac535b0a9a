/*
 * Connects a MyPrivateCourseAdapter.ViewHolder to the ten views of one private-course row and
 * releases them. The constructor looks up each view in source by id and class and stores it in the
 * matching holder field. unbind drops the holder and nulls every field it set, and it throws
 * IllegalStateException if called again.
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

public class MyPrivateCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null once unbind has run.
   */
  private MyPrivateCourseAdapter.ViewHolder target;

  @UiThread
  public MyPrivateCourseAdapter$ViewHolder_ViewBinding(MyPrivateCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws, naming the field, when source has no view with that id or the view is not
    // of the requested class. The row layout must therefore contain all ten ids.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvCoursePersonCount = Utils.findRequiredViewAsType(source, R.id.tv_course_person_count, "field 'mTvCoursePersonCount'", TextView.class);
    target.mTvCourseShopName = Utils.findRequiredViewAsType(source, R.id.tv_course_shop_name, "field 'mTvCourseShopName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'mTvCourseState'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mLlLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLlLayout'", LinearLayout.class);
    target.mIvState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'mIvState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.mTvMonth = null;
    target.mTvDay = null;
    target.mTvCourseTime = null;
    target.mTvCoursePersonCount = null;
    target.mTvCourseShopName = null;
    target.mTvAddress = null;
    target.mTvCourseState = null;
    target.mTvCourseTitle = null;
    target.mLlLayout = null;
    target.mIvState = null;
  }
}
