/*
 * Wires the @BindView fields of GoodsDetailActivity to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup goes through Butterknife's findRequiredViewAsType, which fails when an id is
 * absent or has the wrong view type. The assigned fields must match the activity's @BindView list
 * one to one.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RushBuyCountDownTimerView;
import com.kk.user.widget.carous.CarouselBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
   private GoodsDetailActivity target;

   @UiThread
   public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
      // The decor view is only a usable root after the activity's content view has been set.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
      this.target = target;

      // The quoted field name is used only in the error message when the lookup fails.
      target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", CarouselBanner.class);
      target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
      target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
      target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.rvTimeCount = Utils.findRequiredViewAsType(source, R.id.rv_time_count, "field 'rvTimeCount'", RushBuyCountDownTimerView.class);
      target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
      target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
      target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // Unbinding is allowed once. A second call finds target already null and throws.
      GoodsDetailActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Dropping the reference first means a later unbind call fails fast instead of clearing
      // fields twice.
      this.target = null;

      target.cbBanner = null;
      target.tvBuy = null;
      target.rlParent = null;
      target.tvName = null;
      target.tvPrice = null;
      target.tvTime = null;
      target.rvTimeCount = null;
      target.tvDiscountPrice = null;
      target.llTitle = null;
      target.llDescription = null;
   }
}
