/*
 * Attaches MyRewardActivity's list, refresh layout and empty-state view to its fields by id, and
 * clears them again in unbind. The instance holds the target only between those two calls.
 */
package com.kk.user.presentation.me.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class MyRewardActivity_ViewBinding implements Unbinder {
  private MyRewardActivity target;

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SwipeRefreshLayout.class);
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRewardActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an activity that is already
    // detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.srl_list = null;
    target.view_empty = null;
  }
}
