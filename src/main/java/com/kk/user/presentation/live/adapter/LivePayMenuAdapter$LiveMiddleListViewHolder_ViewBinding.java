/*
 * Fills the menu-row holder's parent layout, icon, name, original price and actual price from the
 * row view, and nulls them on unbind. The parent is found by a raw numeric id instead of an R
 * constant, so this id must be the same as the one in the holder's annotation.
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

public class LivePayMenuAdapter$LiveMiddleListViewHolder_ViewBinding implements Unbinder {
  private LivePayMenuAdapter.LiveMiddleListViewHolder target;

  @UiThread
  public LivePayMenuAdapter$LiveMiddleListViewHolder_ViewBinding(
      LivePayMenuAdapter.LiveMiddleListViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming layoutParent, if no view has this id or the view is not a
    // ConstraintLayout.
    target.layoutParent = Utils.findRequiredViewAsType(source, 2131296459, "field 'layoutParent'", ConstraintLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvVirtualMoney = Utils.findRequiredViewAsType(source, R.id.tv_virtual_money, "field 'tvVirtualMoney'", TextView.class);
    target.tvPayReal = Utils.findRequiredViewAsType(source, R.id.tv_pay_real, "field 'tvPayReal'", TextView.class);
    target.tvPayActual = Utils.findRequiredViewAsType(source, R.id.tv_pay_actual, "field 'tvPayActual'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePayMenuAdapter.LiveMiddleListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, unbinding twice throws.
    this.target = null;

    target.layoutParent = null;
    target.ivIcon = null;
    target.tvVirtualMoney = null;
    target.tvPayReal = null;
    target.tvPayActual = null;
  }
}
