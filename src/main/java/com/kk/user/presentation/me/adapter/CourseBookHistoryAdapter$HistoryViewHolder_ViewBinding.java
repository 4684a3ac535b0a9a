/*
 * Fills the six view fields of a CourseBookHistoryAdapter.HistoryViewHolder with views looked up
 * under the row view, and nulls them on unbind so the holder stops referencing them. The holder's
 * constructor calls ButterKnife.bind, which leads here. The holder's @BindView annotations name
 * the same ids as these lookups.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CourseBookHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private CourseBookHistoryAdapter.HistoryViewHolder target;

  @UiThread
  public CourseBookHistoryAdapter$HistoryViewHolder_ViewBinding(
      CourseBookHistoryAdapter.HistoryViewHolder target, View source) {
    // Keeping target lets unbind reach the holder later. It is the only state this binding holds.
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, 2131297661, "field 'rlRoot'", RelativeLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, 2131298082, "field 'tvCourseName'", TextView.class);
    target.tvAdjust = Utils.findRequiredViewAsType(source, 2131297935, "field 'tvAdjust'", TextView.class);
    target.tvCourseAddr = Utils.findRequiredViewAsType(source, 2131298075, "field 'tvCourseAddr'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, 2131298091, "field 'tvCourseTime'", TextView.class);
    target.ivCourseStatus = Utils.findRequiredViewAsType(source, 2131296855, "field 'ivCourseStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBookHistoryAdapter.HistoryViewHolder target = this.target;
    // target is read and cleared before the fields are nulled, so a repeated unbind throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.tvCourseName = null;
    target.tvAdjust = null;
    target.tvCourseAddr = null;
    target.tvCourseTime = null;
    target.ivCourseStatus = null;
  }
}
