/*
 * Looks up the eight views of a coupon row holder in the item view, stores them in the holder, and
 * clears them in unbind. Construction must come before data is bound. unbind works once, and a
 * second call throws.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private MyCouponAdapter.CouponViewHolder target;

  @UiThread
  public MyCouponAdapter$CouponViewHolder_ViewBinding(MyCouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, 2131298074, "field 'mTvCouponPrice'", TextView.class);
    // This lookup uses the same id value as the giving view of the exchange code row, so both row
    // layouts carry that action under one id.
    target.mTvGiving = Utils.findRequiredViewAsType(source, 2131298181, "field 'mTvGiving'", TextView.class);
    target.mTvCouponContent = Utils.findRequiredViewAsType(source, 2131298071, "field 'mTvCouponContent'", TextView.class);
    target.mTvCouponName = Utils.findRequiredViewAsType(source, 2131298073, "field 'mTvCouponName'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, 2131297666, "field 'mTitleLayout'", RelativeLayout.class);
    target.mRLItem = Utils.findRequiredViewAsType(source, 2131297223, "field 'mRLItem'", RelativeLayout.class);
    target.mCouponOver = Utils.findRequiredViewAsType(source, 2131296852, "field 'mCouponOver'", ImageView.class);
    // A missing id or a wrong view type makes the lookup throw, with the field name in the
    // message.
    target.mTipLayout = Utils.findRequiredViewAsType(source, 2131297279, "field 'mTipLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.CouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind fails the null check above.
    this.target = null;

    target.mTvCouponPrice = null;
    target.mTvGiving = null;
    target.mTvCouponContent = null;
    target.mTvCouponName = null;
    target.mTitleLayout = null;
    target.mRLItem = null;
    target.mCouponOver = null;
    target.mTipLayout = null;
  }
}
