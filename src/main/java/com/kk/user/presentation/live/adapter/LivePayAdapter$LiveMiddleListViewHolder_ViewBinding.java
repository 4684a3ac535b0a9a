/*
 * Fills the five fields of the pay-row holder from the row view: icon, item name, struck-through
 * original price, actual price and the clickable parent. It clears them again on unbind. Each
 * required lookup fails at once, naming the field, when the layout lacks the id or the view has
 * another class.
 */
package com.kk.user.presentation.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LivePayAdapter$LiveMiddleListViewHolder_ViewBinding implements Unbinder {
  private LivePayAdapter.LiveMiddleListViewHolder target;

  @UiThread
  public LivePayAdapter$LiveMiddleListViewHolder_ViewBinding(
      LivePayAdapter.LiveMiddleListViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'tvVirtualMoney'", TextView.class);
    target.tvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'tvPayReal'", TextView.class);
    target.tvPayActual = Utils.findRequiredViewAsType(source, R.id.tv_pay_actual, "field 'tvPayActual'", TextView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePayAdapter.LiveMiddleListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws instead of running a second
    // time.
    this.target = null;

    target.ivIcon = null;
    target.tvVirtualMoney = null;
    target.tvPayReal = null;
    target.tvPayActual = null;
    target.layoutParent = null;
  }
}
