/*
 * Binds the single pull-to-refresh view of RecommendGymsActivity into its recyclerView field and
 * nulls it again on unbind; the one-argument constructor searches the window's decor view.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class RecommendGymsActivity_ViewBinding implements Unbinder {
  private RecommendGymsActivity target;

  @UiThread
  public RecommendGymsActivity_ViewBinding(RecommendGymsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendGymsActivity_ViewBinding(RecommendGymsActivity target, View source) {
    this.target = target;

    // The field named recyclerView holds a KKPullToRefreshView, not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'recyclerView'", KKPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGymsActivity target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
