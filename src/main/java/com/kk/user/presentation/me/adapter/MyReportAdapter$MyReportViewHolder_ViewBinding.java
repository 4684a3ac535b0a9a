/*
 * Connects a MyReportViewHolder's nine view fields to the children of a report row, and clears
 * them again. The constructor finds each child by id, checks its type and stores it on the holder.
 * unbind, allowed only once, releases the holder and nulls the same nine fields, so the row's
 * views are no longer referenced from it.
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

import com.kk.user.R;

public class MyReportAdapter$MyReportViewHolder_ViewBinding implements Unbinder {
  private MyReportAdapter.MyReportViewHolder target;

  @UiThread
  public MyReportAdapter$MyReportViewHolder_ViewBinding(MyReportAdapter.MyReportViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when source lacks the id or the view
    // has a different type. Construction therefore either fills every field or fails.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tv_course_time, "field 'tvCourseTime'", TextView.class);
    target.tvCourseCal = Utils.findRequiredViewAsType(source, R.id.tv_course_cal, "field 'tvCourseCal'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlCourseInfoPanal = Utils.findRequiredViewAsType(source, R.id.rl_courseInfoPanal, "field 'rlCourseInfoPanal'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvScoreTip = Utils.findRequiredViewAsType(source, R.id.tv_score_tip, "field 'tvScoreTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields turns a second unbind into an
    // IllegalStateException.
    MyReportAdapter.MyReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseTime = null;
    target.tvCourseCal = null;
    target.tvScore = null;
    target.rlCourseInfoPanal = null;
    target.tvComment = null;
    target.tvDetail = null;
    target.tvScoreTip = null;
  }
}
