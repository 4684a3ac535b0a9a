/*
 * Binds MyConsumeFragment's four view fields to views under a source view and clears them again.
 * Each lookup throws if its id is missing or has the wrong type, and unbind() may run only once,
 * throwing on a second call.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyConsumeFragment_ViewBinding implements Unbinder {
  private MyConsumeFragment target;

  @UiThread
  public MyConsumeFragment_ViewBinding(MyConsumeFragment target, View source) {
    this.target = target;

    target.mMyConsumeList = Utils.findRequiredViewAsType(source, R.id.mMyConsumeList, "field 'mMyConsumeList'", KKPullToRefreshView.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsumeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the fragment must not use the fields until it is bound again.
    target.mMyConsumeList = null;
    target.ivBlank = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
