/*
 * Finds the four TextViews of the appointment result layout and stores them in
 * AppointCourseResults' fields, and unbind sets them back to null. Each lookup is required, so a
 * missing id or a view of another type makes the constructor throw.
 */
package com.kk.user.presentation.fight.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class AppointCourseResults_ViewBinding implements Unbinder {
  private AppointCourseResults target;

  @UiThread
  public AppointCourseResults_ViewBinding(AppointCourseResults target) {
    // Without an explicit root, the lookup searches the activity window's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointCourseResults_ViewBinding(AppointCourseResults target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotesClass = Utils.findRequiredViewAsType(source, R.id.tv_notes_class, "field 'mTvNotesClass'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointCourseResults target = this.target;
    // The target reference is cleared first, so a repeated unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.mTvTitle = null;
    target.mTvNotesClass = null;
    target.mTvLeft = null;
    target.mTvRight = null;
  }
}
