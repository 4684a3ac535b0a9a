/*
 * Binds the root layout, time text and money text of a withdrawal-record row, and nulls them on
 * unbind. The time view is found by a raw numeric id that must match the one on the holder's
 * tvTime annotation. A missing or wrongly typed view fails at once, naming the field.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class WithDrawRecordAdapter$WithDrawViewHolder_ViewBinding implements Unbinder {
  private WithDrawRecordAdapter.WithDrawViewHolder target;

  @UiThread
  public WithDrawRecordAdapter$WithDrawViewHolder_ViewBinding(
      WithDrawRecordAdapter.WithDrawViewHolder target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    // The lookup throws, naming tvTime, if no view has this numeric id or the view is not a
    // TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297913, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawRecordAdapter.WithDrawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.llRoot = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
