/*
 * Binds the activity's single RecyclerView field to R.id.mRecyclerView and clears it again on
 * unbind.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class ChooseCourseRelationActivity_ViewBinding implements Unbinder {
  private ChooseCourseRelationActivity target;

  @UiThread
  public ChooseCourseRelationActivity_ViewBinding(ChooseCourseRelationActivity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCourseRelationActivity_ViewBinding(ChooseCourseRelationActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCourseRelationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
