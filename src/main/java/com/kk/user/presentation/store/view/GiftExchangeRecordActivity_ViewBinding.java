/*
 * Attaches GiftExchangeRecordActivity's list and empty-text fields to views looked up by id, and
 * unbind releases them, which can happen once. The one-argument constructor uses the activity
 * window's decor view as the lookup root, so the content layout must already be set.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class GiftExchangeRecordActivity_ViewBinding implements Unbinder {
  private GiftExchangeRecordActivity target;

  @UiThread
  public GiftExchangeRecordActivity_ViewBinding(GiftExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftExchangeRecordActivity_ViewBinding(GiftExchangeRecordActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExchangeRecordActivity target = this.target;
    // The target is nulled right after this check, so any repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
