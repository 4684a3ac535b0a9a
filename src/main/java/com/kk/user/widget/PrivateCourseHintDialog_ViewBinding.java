/*
 * Connects the seventeen view fields of PrivateCourseHintDialog to views found by id inside a
 * given source view, and clears them on unbind. The dialog's initData reads these fields, so
 * binding must happen before it runs. Once unbind has cleared them, any further use of the fields
 * sees null.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class PrivateCourseHintDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind.
   */
  private PrivateCourseHintDialog target;

  @UiThread
  public PrivateCourseHintDialog_ViewBinding(PrivateCourseHintDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or the
    // view has another type, instead of leaving the field null.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'mTvCourseTime'", TextView.class);
    target.mTvCoursePersonCount = Utils.findRequiredViewAsType(source, R.id.tv_course_person_count, "field 'mTvCoursePersonCount'", TextView.class);
    target.mTvCourseShopName = Utils.findRequiredViewAsType(source, R.id.tv_course_shop_name, "field 'mTvCourseShopName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'mTvCourseState'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    target.mLlSubscribe = Utils.findRequiredViewAsType(source, R.id.ll_subscribe, "field 'mLlSubscribe'", LinearLayout.class);
    target.mTvKnew = Utils.findRequiredViewAsType(source, R.id.tv_knew, "field 'mTvKnew'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // The split line is stored as a plain View, so no type check is applied.
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mLlConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'mLlConfirm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateCourseHintDialog target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the dialog.
    this.target = null;

    // Dropping these references stops the dialog holding its old views.
    target.mIvLogo = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvConfirm = null;
    target.mTvMonth = null;
    target.mTvDay = null;
    target.mTvCourseTime = null;
    target.mTvCoursePersonCount = null;
    target.mTvCourseShopName = null;
    target.mTvAddress = null;
    target.mTvCourseState = null;
    target.mTvCourseTitle = null;
    target.mLlSubscribe = null;
    target.mTvKnew = null;
    target.mTvCancel = null;
    target.mSplitLine = null;
    target.mLlConfirm = null;
  }
}
