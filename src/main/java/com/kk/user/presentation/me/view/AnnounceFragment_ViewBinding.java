/*
 * Binds the fragment's pull-to-refresh list and blank-state text from the given source view by id,
 * each lookup required, and clears both fields on unbind.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class AnnounceFragment_ViewBinding implements Unbinder {
  private AnnounceFragment target;

  @UiThread
  public AnnounceFragment_ViewBinding(AnnounceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ptr_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.mTvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'mTvBlank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceFragment target = this.target;
    // The first unbind clears the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTvBlank = null;
  }
}
