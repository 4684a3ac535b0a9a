/*
 * Connects HomeworkActivity's refresh view to its ButterKnife field and clears it again on unbind.
 * The one-argument constructor searches the window's decor view.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target, View source) {
    this.target = target;

    // Fails when no view has this id or the view is not a KKPullToRefreshView. The field name
    // appears in the error.
    target.mRfvHomeWork = Utils.findRequiredViewAsType(source, R.id.rfv_home_work, "field 'mRfvHomeWork'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRfvHomeWork = null;
  }
}
