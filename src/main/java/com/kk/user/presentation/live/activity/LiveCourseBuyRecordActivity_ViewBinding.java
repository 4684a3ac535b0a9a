/*
 * Connects the four annotated view fields of the purchase record screen to their views and
 * releases them again. Each field is looked up by view id in the source view and cast to its type;
 * the one-argument constructor uses the window's decor view as the source. unbind sets every field
 * back to null and can succeed only once.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.widget.ptr.KKPullToRefreshView;

public class LiveCourseBuyRecordActivity_ViewBinding implements Unbinder {
  private LiveCourseBuyRecordActivity target;

  @UiThread
  public LiveCourseBuyRecordActivity_ViewBinding(LiveCourseBuyRecordActivity target) {
    // Uses the whole window's view tree, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseBuyRecordActivity_ViewBinding(LiveCourseBuyRecordActivity target, View source) {
    this.target = target;

    target.rlParent = Utils.findRequiredViewAsType(source, 2131297594, "field 'rlParent'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297565, "field 'recyclerView'", KKPullToRefreshView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, 2131298404, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, 2131297245, "field 'mLlNetError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseBuyRecordActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.recyclerView = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
  }
}
