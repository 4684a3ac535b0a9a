/*
 * Butter Knife binding for CourseBookHistoryActivity: the constructor looks up the list, the book
 * button and the blank layout and writes them into the activity's fields, and unbind clears them
 * again.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class CourseBookHistoryActivity_ViewBinding implements Unbinder {
  private CourseBookHistoryActivity target;

  @UiThread
  public CourseBookHistoryActivity_ViewBinding(CourseBookHistoryActivity target) {
    // Searches the whole window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBookHistoryActivity_ViewBinding(CourseBookHistoryActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails with an exception
    // instead of leaving null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseBookHistoryActivity target = this.target;
    // unbind works once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvBook = null;
    target.llBlank = null;
  }
}
