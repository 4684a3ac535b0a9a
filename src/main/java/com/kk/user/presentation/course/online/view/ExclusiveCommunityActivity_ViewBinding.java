/*
 * Connects ExclusiveCommunityActivity's refresh view to its ButterKnife field and clears it again
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class ExclusiveCommunityActivity_ViewBinding implements Unbinder {
  private ExclusiveCommunityActivity target;

  @UiThread
  public ExclusiveCommunityActivity_ViewBinding(ExclusiveCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExclusiveCommunityActivity_ViewBinding(ExclusiveCommunityActivity target, View source) {
    this.target = target;

    // Fails when no view has this id or the view is not a KKPullToRefreshView. The field name
    // appears in the error message.
    target.mAllVieoRecycle = Utils.findRequiredViewAsType(source, R.id.mAllVieoRecycle, "field 'mAllVieoRecycle'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExclusiveCommunityActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field so the activity no longer holds the view after unbinding.
    target.mAllVieoRecycle = null;
  }
}
