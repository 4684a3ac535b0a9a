/*
 * Wires MyOrderActivity's annotated fields to the views found under a given root and routes clicks
 * on the two tab rows to onViewClicked. unbind clears every field and listener.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.replace.R;

/**
 * 我的订单
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View myOrderLyView;

  private View myCardLyView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout.
    target.mMyOrderView = Utils.findRequiredView(source, R.id.my_order_view, "field 'mMyOrderView'");
    view = Utils.findRequiredView(source, R.id.my_order_ly, "field 'mMyOrderLy' and method 'onViewClicked'");
    target.mMyOrderLy = Utils.castView(view, R.id.my_order_ly, "field 'mMyOrderLy'", LinearLayout.class);
    // Keeps the row so unbind can detach its click listener later.
    myOrderLyView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers a single tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMyCardView = Utils.findRequiredView(source, R.id.my_card_view, "field 'mMyCardView'");
    view = Utils.findRequiredView(source, R.id.my_card_ly, "field 'mMyCardLy' and method 'onViewClicked'");
    target.mMyCardLy = Utils.castView(view, R.id.my_card_ly, "field 'mMyCardLy'", LinearLayout.class);
    myCardLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMyOrderFramelayout = Utils.findRequiredViewAsType(source, R.id.my_order_framelayout, "field 'mMyOrderFramelayout'", FrameLayout.class);
    target.mMyOrderTv = Utils.findRequiredViewAsType(source, R.id.my_order_tv, "field 'mMyOrderTv'", TextView.class);
    target.mMyCardTv = Utils.findRequiredViewAsType(source, R.id.my_card_tv, "field 'mMyCardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyOrderView = null;
    target.mMyOrderLy = null;
    target.mMyCardView = null;
    target.mMyCardLy = null;
    target.mMyOrderFramelayout = null;
    target.mMyOrderTv = null;
    target.mMyCardTv = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields are now
    // null.
    myOrderLyView.setOnClickListener(null);
    myOrderLyView = null;
    myCardLyView.setOnClickListener(null);
    myCardLyView = null;
  }
}
