/*
 * Puts the withdraw screen's views into the activity's fields and sends taps on tv_bind and
 * tv_confirmWithdraw to the activity's onClick, which tells them apart by view id. Unbind clears
 * every field and detaches both listeners.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class WithdrawCurrentActivity_ViewBinding implements Unbinder {
  private WithdrawCurrentActivity target;

  /**
   * These two views are kept only so that unbind can remove the listeners set on them.
   */
  private View bindView;
  private View withdrawView;

  @UiThread
  public WithdrawCurrentActivity_ViewBinding(WithdrawCurrentActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCurrentActivity_ViewBinding(WithdrawCurrentActivity target, View source) {
    this.target = target;

    target.tv_bindName = Utils.findRequiredViewAsType(source, R.id.tv_bindName, "field 'tv_bindName'", TextView.class);
    target.tv_bindTitle = Utils.findRequiredViewAsType(source, R.id.tv_bindTitle, "field 'tv_bindTitle'", TextView.class);
    // tv_bind is looked up once as a plain View, so the same instance both fills the field and
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onClick'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    bindView = view;
    // Both listeners forward to the same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_withdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdrawMoney, "field 'tv_withdrawMoney'", TextView.class);
    target.iv_bindIcon = Utils.findRequiredViewAsType(source, R.id.iv_bindIcon, "field 'iv_bindIcon'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // tv_confirmWithdraw has no field in the activity; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_confirmWithdraw, "method 'onClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCurrentActivity target = this.target;
    // Nulling target below makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bindName = null;
    target.tv_bindTitle = null;
    target.tv_bind = null;
    target.tv_withdrawMoney = null;
    target.iv_bindIcon = null;
    target.iv_icon = null;

    // The listeners are removed so these views no longer call into the unbound activity.
    bindView.setOnClickListener(null);
    bindView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
