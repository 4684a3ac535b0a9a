/*
 * Resolves the six view fields of ExchangedCourseListAdapter.ExchangedCourseViewHolder from the
 * row view and releases them in unbind. Each lookup names its field, so a missing or wrongly typed
 * view produces an error that says which field failed. Clearing target on the first unbind makes
 * any later call throw.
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

public class ExchangedCourseListAdapter$ExchangedCourseViewHolder_ViewBinding implements Unbinder {
  private ExchangedCourseListAdapter.ExchangedCourseViewHolder target;

  @UiThread
  public ExchangedCourseListAdapter$ExchangedCourseViewHolder_ViewBinding(
      ExchangedCourseListAdapter.ExchangedCourseViewHolder target, View source) {
    // target is the only state kept. unbind uses it both to reach the fields and to detect a
    // repeated call.
    this.target = target;

    // Several ids here match those bound in CourseBookHistoryAdapter's row, such as tvCourseName,
    // tvCourseTime and rlRoot, although the two rows inflate different layouts.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, 2131296854, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, 2131298082, "field 'tvCourseName'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, 2131298088, "field 'tvCourseSection'", TextView.class);
    target.tvCoursePeriod = Utils.findRequiredViewAsType(source, 2131298084, "field 'tvCoursePeriod'", TextView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, 2131298091, "field 'tvCourseTime'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, 2131297661, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangedCourseListAdapter.ExchangedCourseViewHolder target = this.target;
    // Throwing here instead of returning makes a double unbind visible at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvCourseSection = null;
    target.tvCoursePeriod = null;
    target.tvCourseTime = null;
    target.rlRoot = null;
  }
}
