/*
 * Connects GiftExchangeFragment's view fields to views inside a given root: the constructor looks
 * each one up by id, and unbind clears them so the fragment stops holding its views. unbind can
 * succeed only once after construction, and a second call throws IllegalStateException.
 */
package com.kk.user.presentation.store.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class GiftExchangeFragment_ViewBinding implements Unbinder {
  private GiftExchangeFragment target;

  @UiThread
  public GiftExchangeFragment_ViewBinding(GiftExchangeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another class, so the root must contain all six ids; mLlNetError is looked up without a type
    // check.
    target.mRcyExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rcy_exchange_record, "field 'mRcyExchangeRecord'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", SwipeRefreshLayout.class);
    target.mTvExchangeTitle = Utils.findRequiredViewAsType(source, R.id.tv_exchange_title, "field 'mTvExchangeTitle'", TextView.class);
    target.mTvKbValue = Utils.findRequiredViewAsType(source, R.id.tv_kb_value, "field 'mTvKbValue'", TextView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExchangeFragment target = this.target;
    // The target is cleared just below, which is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcyExchangeRecord = null;
    target.mPtrFrameLayout = null;
    target.mTvExchangeTitle = null;
    target.mTvKbValue = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
  }
}
