/*
 * Binds the course list screen's views into fields of MyPrivateCourseActivity and clears them
 * again. The one-argument constructor uses the window's decor view as the root for the lookups.
 * unbind empties the target reference first, so it can run only once.
 */
package com.kk.user.presentation.course.privately.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyPrivateCourseActivity_ViewBinding implements Unbinder {
  private MyPrivateCourseActivity target;

  @UiThread
  public MyPrivateCourseActivity_ViewBinding(MyPrivateCourseActivity target) {
    // Needs the activity's content view to be set already, since lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivateCourseActivity_ViewBinding(MyPrivateCourseActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type.
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mPullRefresh'", KKPullToRefreshView.class);
    target.mTvBookPrivate = Utils.findRequiredViewAsType(source, R.id.tv_book_private, "field 'mTvBookPrivate'", TextView.class);
    target.mTvRechargePrivate = Utils.findRequiredViewAsType(source, R.id.tv_recharge_private, "field 'mTvRechargePrivate'", TextView.class);
    target.mLlHaveCourse = Utils.findRequiredViewAsType(source, R.id.ll_have_course, "field 'mLlHaveCourse'", LinearLayout.class);
    target.mTvNoCourseRecharge = Utils.findRequiredViewAsType(source, R.id.tv_no_course_recharge, "field 'mTvNoCourseRecharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivateCourseActivity target = this.target;
    // A repeated unbind fails here because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefresh = null;
    target.mTvBookPrivate = null;
    target.mTvRechargePrivate = null;
    target.mLlHaveCourse = null;
    target.mTvNoCourseRecharge = null;
  }
}
