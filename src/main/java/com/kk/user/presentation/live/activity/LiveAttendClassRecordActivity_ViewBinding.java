/*
 * Binds the attendance record screen's pull-to-refresh list, refresh button and error panel to the
 * activity's fields by id, and sets them to null in unbind. The one-argument constructor searches
 * the window's decor view. Every lookup is required and fails on a missing id or a view of the
 * wrong class. A second unbind throws because the target reference is already cleared.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class LiveAttendClassRecordActivity_ViewBinding implements Unbinder {
  private LiveAttendClassRecordActivity target;

  @UiThread
  public LiveAttendClassRecordActivity_ViewBinding(LiveAttendClassRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAttendClassRecordActivity_ViewBinding(LiveAttendClassRecordActivity target,
      View source) {
    this.target = target;

    // Bound as the custom pull-to-refresh type, so the layout view at this id must be that class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAttendClassRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
  }
}
