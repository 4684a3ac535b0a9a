/*
 * Wires a MyCourseViewHolder's view fields to the children of one course row, and clears them
 * again. The constructor finds each child of source by resource id, checks its type and stores it
 * in the matching holder field. unbind later nulls the same twelve fields. The holder is kept in
 * target between the two calls, and unbind may run only once per binding object.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.CustomSwitchButton;

public class MyCourseAdapter$MyCourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private MyCourseAdapter.MyCourseViewHolder target;

  @UiThread
  public MyCourseAdapter$MyCourseViewHolder_ViewBinding(MyCourseAdapter.MyCourseViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws, naming the quoted field, if source
    // lacks the id or the view has another type. So after construction none of these fields is
    // null.
    target.ivCourseIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'ivCourseIcon'", ImageView.class);
    target.ivClassType = Utils.findRequiredViewAsType(source, R.id.iv_class_type, "field 'ivClassType'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvClassesTimes = Utils.findRequiredViewAsType(source, R.id.tv_classesTimes, "field 'tvClassesTimes'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvBookRightNow = Utils.findRequiredViewAsType(source, R.id.tv_book_right_now, "field 'tvBookRightNow'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.tvAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_agreement_tip, "field 'tvAgreementTip'", TextView.class);
    target.csbAgreement = Utils.findRequiredViewAsType(source, R.id.csb_agreement, "field 'csbAgreement'", CustomSwitchButton.class);
    target.tvCourseTip = Utils.findRequiredViewAsType(source, R.id.tv_course_tip, "field 'tvCourseTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before the holder's fields are nulled, so a repeated
    // call reaches the exception above.
    MyCourseAdapter.MyCourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseIcon = null;
    target.ivClassType = null;
    target.tvClassName = null;
    target.tvDate = null;
    target.tvExpireDate = null;
    target.tvClassesTimes = null;
    target.llRoot = null;
    target.tvBookRightNow = null;
    target.llAgreement = null;
    target.tvAgreementTip = null;
    target.csbAgreement = null;
    target.tvCourseTip = null;
  }
}
