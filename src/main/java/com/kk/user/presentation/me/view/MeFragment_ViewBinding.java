/*
 * Connects MeFragment's view fields to the views of an inflated layout and clears them again. The
 * constructor finds each view by id under source and assigns it to the matching field. unbind sets
 * those fields back to null so the fragment no longer holds the layout's views. Each binding may
 * be unbound only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.MyDistanceScrollView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  private MeFragment target;

  /**
   * A required view that is absent, or of the wrong class, makes the lookup throw, so the layout
   * must contain every id listed here.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.m_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mIvAnniversary = Utils.findRequiredViewAsType(source, R.id.m_iv_anniversary, "field 'mIvAnniversary'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.m_tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mIvQR = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQR'", ImageView.class);
    target.mTvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'mTvCoinCount'", TextView.class);
    target.mTvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'mTvMyBalance'", TextView.class);
    target.mTvSportTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_time, "field 'mTvSportTime'", TextView.class);
    target.mTvBurn = Utils.findRequiredViewAsType(source, R.id.tv_burn_count, "field 'mTvBurn'", TextView.class);
    target.mTvMyReduceFatCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_reduce_fat_course, "field 'mTvMyReduceFatCourse'", TextView.class);
    target.mTvMyPrivateCourse = Utils.findRequiredViewAsType(source, R.id.tv_my_private_course, "field 'mTvMyPrivateCourse'", TextView.class);
    target.mTvSportReport = Utils.findRequiredViewAsType(source, R.id.tv_sport_report, "field 'mTvSportReport'", TextView.class);
    target.mTvOrangeV = Utils.findRequiredViewAsType(source, R.id.tv_orange_v, "field 'mTvOrangeV'", TextView.class);
    target.mTvOrderRecord = Utils.findRequiredViewAsType(source, R.id.tv_order_record, "field 'mTvOrderRecord'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    // Plain View fields need no cast, so these lookups use findRequiredView.
    target.mItemDataCenter = Utils.findRequiredView(source, R.id.item_data_center, "field 'mItemDataCenter'");
    target.item_my_reward = Utils.findRequiredView(source, R.id.item_my_reward, "field 'item_my_reward'");
    target.mItemCircle = Utils.findRequiredView(source, R.id.item_circle, "field 'mItemCircle'");
    target.mItemSportRecord = Utils.findRequiredView(source, R.id.item_sport_record, "field 'mItemSportRecord'");
    target.mItemMessage = Utils.findRequiredView(source, R.id.item_message, "field 'mItemMessage'");
    target.mItemFeedback = Utils.findRequiredView(source, R.id.item_feedback, "field 'mItemFeedback'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyDistanceScrollView.class);
    target.mRlHeaderParent = Utils.findRequiredView(source, R.id.head_parent, "field 'mRlHeaderParent'");
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'mRlBar'", RelativeLayout.class);
    target.mTvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvBarTitle'", TextView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    target.mIvMemberType = Utils.findRequiredViewAsType(source, R.id.iv_member_type, "field 'mIvMemberType'", ImageView.class);
    target.mIvMMember = Utils.findRequiredViewAsType(source, R.id.iv_m_member, "field 'mIvMMember'", ImageView.class);
  }

  /**
   * Only the fields assigned in the constructor are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops its reference to the fragment before the fields are
    // reset.
    this.target = null;

    target.mIvAvatar = null;
    target.mIvAnniversary = null;
    target.mTvNickName = null;
    target.mTvInvite = null;
    target.mIvQR = null;
    target.mTvCoinCount = null;
    target.mTvMyBalance = null;
    target.mTvSportTime = null;
    target.mTvBurn = null;
    target.mTvMyReduceFatCourse = null;
    target.mTvMyPrivateCourse = null;
    target.mTvSportReport = null;
    target.mTvOrangeV = null;
    target.mTvOrderRecord = null;
    target.mTvCoupon = null;
    target.mItemDataCenter = null;
    target.item_my_reward = null;
    target.mItemCircle = null;
    target.mItemSportRecord = null;
    target.mItemMessage = null;
    target.mItemFeedback = null;
    target.mScrollView = null;
    target.mRlHeaderParent = null;
    target.mRlBar = null;
    target.mTvBarTitle = null;
    target.mIvSetting = null;
    target.mIvMemberType = null;
    target.mIvMMember = null;
  }
}
