/*
 * Finds the RecyclerView in the activity's layout and assigns it to mRecyclerView, and unbind
 * clears it again. findRequiredViewAsType throws if the view is missing or has another type.
 */
package com.kk.user.presentation.experience;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExperienceCourseListActivity_ViewBinding implements Unbinder {
  private ExperienceCourseListActivity target;

  @UiThread
  public ExperienceCourseListActivity_ViewBinding(ExperienceCourseListActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceCourseListActivity_ViewBinding(ExperienceCourseListActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceCourseListActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
