/*
 * Connects the recharge screen's annotated fields to their views. The constructor finds each id
 * under a root view and assigns it, and unbind clears the fields again. Lookups go through
 * ButterKnife's required-view helpers, so a missing id or a view of the wrong class stops binding
 * with an exception that names the field. Binding must happen after the layout is inflated, and
 * unbind may run only once per instance.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class LiveRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. It becomes null once unbound.
   */
  private LiveRechargeActivity target;

  /**
   * Uses the window's decor view as the root, so the search covers the whole inflated layout.
   */
  @UiThread
  public LiveRechargeActivity_ViewBinding(LiveRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRechargeActivity_ViewBinding(LiveRechargeActivity target, View source) {
    this.target = target;

    // The quoted field names appear only in the exception message when a lookup fails.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.tvDiamonsValue = Utils.findRequiredViewAsType(source, R.id.tv_diamons_value, "field 'tvDiamonsValue'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_num, "field 'tvRechargeNum'", TextView.class);
    // line1 and line2 are plain View fields, so they need no cast and use the untyped lookup.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.tvConformPay = Utils.findRequiredViewAsType(source, R.id.tv_conform_pay, "field 'tvConformPay'", TextView.class);
    target.layoutWeixinPay = Utils.findRequiredViewAsType(source, R.id.layout_weixin_pay, "field 'layoutWeixinPay'", FrameLayout.class);
    target.layoutAlipay = Utils.findRequiredViewAsType(source, R.id.layout_alipay, "field 'layoutAlipay'", FrameLayout.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
    target.nsParent = Utils.findRequiredViewAsType(source, R.id.ns_parent, "field 'nsParent'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRechargeActivity target = this.target;
    // A second unbind call fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvUserCode = null;
    target.tvDiamonsValue = null;
    target.tvRecharge = null;
    target.tvRechargeNum = null;
    target.line1 = null;
    target.recycleView = null;
    target.tvPayMode = null;
    target.line2 = null;
    target.tvAgreement = null;
    target.tvConformPay = null;
    target.layoutWeixinPay = null;
    target.layoutAlipay = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
    target.nsParent = null;
  }
}
