/*
 * Connects GiftOrderDetailActivity's twelve view fields to views inside a root view, each found by
 * id and checked against the expected class. The one-argument constructor uses the window's decor
 * view as that root. unbind nulls every field and clears its target, so it works only once, and
 * calling it again throws IllegalStateException.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class GiftOrderDetailActivity_ViewBinding implements Unbinder {
  private GiftOrderDetailActivity target;

  @UiThread
  public GiftOrderDetailActivity_ViewBinding(GiftOrderDetailActivity target) {
    // The decor view covers the whole window, so it must already hold the inflated content layout,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftOrderDetailActivity_ViewBinding(GiftOrderDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws, naming the field, when the id is missing or the view is
    // not the expected class, for example if tv_gift_exchange_user_name were an ImageView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gift_exchange_user_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_gift_exchange_user_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_gift_exchange_user_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_gift_exchange_user_address, "field 'llAddress'", LinearLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_gift_order_goods, "field 'ivGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_order_goods_title, "field 'tvTitle'", TextView.class);
    target.tvMoneyDiscount = Utils.findRequiredViewAsType(source, R.id.tv_gift_order_goods_money_discount, "field 'tvMoneyDiscount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_gift_order_goods_money, "field 'tvMoney'", TextView.class);
    target.tvExchangeRightnow = Utils.findRequiredViewAsType(source, R.id.tv_gift_order_exchange_rightnow, "field 'tvExchangeRightnow'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_order_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvConfirmBuy = Utils.findRequiredViewAsType(source, R.id.tv_gift_order_confirm, "field 'tvConfirmBuy'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_exchange_detail, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftOrderDetailActivity target = this.target;
    // The target reference is checked and cleared before the fields, so this guard catches
    // repeated unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets the activity drop its references to the layout; code that touches
    // these fields afterwards finds null.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivGoods = null;
    target.tvTitle = null;
    target.tvMoneyDiscount = null;
    target.tvMoney = null;
    target.tvExchangeRightnow = null;
    target.tvGoodsPrice = null;
    target.tvConfirmBuy = null;
    target.rlParent = null;
  }
}
