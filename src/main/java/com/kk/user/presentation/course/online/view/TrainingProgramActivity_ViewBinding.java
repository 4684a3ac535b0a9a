/*
 * Connects TrainingProgramActivity's @BindView fields to views found by id under a root view, and
 * unbind sets them back to null. Each lookup throws if the id is missing, naming the field in its
 * message, and the AsType variants also check the view's class. The one-argument constructor
 * searches the activity's whole decor view.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ProgramScrollView;

public class TrainingProgramActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which clears it so a second unbind call fails.
   */
  private TrainingProgramActivity target;

  @UiThread
  public TrainingProgramActivity_ViewBinding(TrainingProgramActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingProgramActivity_ViewBinding(TrainingProgramActivity target, View source) {
    this.target = target;

    target.tvSportTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_sport_top_left, "field 'tvSportTopLeft'", TextView.class);
    target.tvSportTopRight = Utils.findRequiredViewAsType(source, R.id.tv_sport_top_right, "field 'tvSportTopRight'", TextView.class);
    target.ivProgramHot = Utils.findRequiredViewAsType(source, R.id.iv_program_hot, "field 'ivProgramHot'", ImageView.class);
    target.llSportTitle = Utils.findRequiredViewAsType(source, R.id.ll_sport_title, "field 'llSportTitle'", LinearLayout.class);
    target.flProgramFrame = Utils.findRequiredViewAsType(source, R.id.fl_program_frame, "field 'flProgramFrame'", FrameLayout.class);
    target.tvStartPractice = Utils.findRequiredViewAsType(source, R.id.tv_start_practice, "field 'tvStartPractice'", TextView.class);
    // The two underline fields are plain View, so they need no type check.
    target.lineLeft = Utils.findRequiredView(source, R.id.view_line_left, "field 'lineLeft'");
    target.lineRight = Utils.findRequiredView(source, R.id.view_line_right, "field 'lineRight'");
    target.rlCommentReport = Utils.findRequiredViewAsType(source, R.id.rl_comment_report, "field 'rlCommentReport'", RelativeLayout.class);
    target.rlTrainPlan = Utils.findRequiredViewAsType(source, R.id.rl_train_plan, "field 'rlTrainPlan'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kk_toolbar, "field 'kkToolbar'", KKAppBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ProgramScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingProgramActivity target = this.target;
    // Unbinding twice throws an IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding.
    target.tvSportTopLeft = null;
    target.tvSportTopRight = null;
    target.ivProgramHot = null;
    target.llSportTitle = null;
    target.flProgramFrame = null;
    target.tvStartPractice = null;
    target.lineLeft = null;
    target.lineRight = null;
    target.rlCommentReport = null;
    target.rlTrainPlan = null;
    target.rlParent = null;
    target.kkToolbar = null;
    target.scrollView = null;
  }
}
