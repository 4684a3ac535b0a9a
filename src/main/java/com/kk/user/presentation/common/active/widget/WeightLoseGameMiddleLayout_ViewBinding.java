/*
 * Connects the annotated view fields of WeightLoseGameMiddleLayout to views looked up by id in a
 * source view, and clears them again. ButterKnife.bind in the layout's init creates it with the
 * inflated child as the source and returns it as the Unbinder. The fields are package-private, so
 * this class, in the same package, assigns them directly.
 */
package com.kk.user.presentation.common.active.widget;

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

public class WeightLoseGameMiddleLayout_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind detectable.
   */
  private WeightLoseGameMiddleLayout target;

  @UiThread
  public WeightLoseGameMiddleLayout_ViewBinding(WeightLoseGameMiddleLayout target) {
    // Uses the layout itself as the source, which finds the views only after the inflated child
    // has been added to it.
    this(target, target);
  }

  @UiThread
  public WeightLoseGameMiddleLayout_ViewBinding(WeightLoseGameMiddleLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is of another class. The
    // quoted field name appears in that error message, so one bad id stops the whole bind.
    target.mLlCanJoin = Utils.findRequiredViewAsType(source, R.id.ll_can_join, "field 'mLlCanJoin'", LinearLayout.class);
    target.mIvBeforePhoto = Utils.findRequiredViewAsType(source, R.id.iv_before_photo, "field 'mIvBeforePhoto'", ImageView.class);
    target.mIvAfterPhoto = Utils.findRequiredViewAsType(source, R.id.iv_after_photo, "field 'mIvAfterPhoto'", ImageView.class);
    target.mLlJoinSuccess = Utils.findRequiredViewAsType(source, R.id.ll_join_success, "field 'mLlJoinSuccess'", LinearLayout.class);
    target.mIvCanJoin = Utils.findRequiredViewAsType(source, R.id.iv_can_join, "field 'mIvCanJoin'", ImageView.class);
    target.mTvTopTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_top_title_left, "field 'mTvTopTitleLeft'", TextView.class);
    target.mTvTopTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_top_title_right, "field 'mTvTopTitleRight'", TextView.class);
    target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvJoinSuccessTip = Utils.findRequiredViewAsType(source, R.id.tv_join_success_tip, "field 'mTvJoinSuccessTip'", TextView.class);
    target.mIvChangeBeforePhoto = Utils.findRequiredViewAsType(source, R.id.iv_change_before_photo, "field 'mIvChangeBeforePhoto'", ImageView.class);
    target.mIvChangeAfterPhoto = Utils.findRequiredViewAsType(source, R.id.iv_change_after_photo, "field 'mIvChangeAfterPhoto'", ImageView.class);
    target.mRlBeforePic = Utils.findRequiredViewAsType(source, R.id.rl_before_pic, "field 'mRlBeforePic'", RelativeLayout.class);
    target.mRlAfterPic = Utils.findRequiredViewAsType(source, R.id.rl_after_pic, "field 'mRlAfterPic'", RelativeLayout.class);
    target.mTvWarmTip = Utils.findRequiredViewAsType(source, R.id.tv_warm_tip, "field 'mTvWarmTip'", TextView.class);
    target.mTvBottomNotice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_notice, "field 'mTvBottomNotice'", TextView.class);
    target.mLlBeforePic = Utils.findRequiredViewAsType(source, R.id.ll_before_pic, "field 'mLlBeforePic'", LinearLayout.class);
    target.mLlAfterPic = Utils.findRequiredViewAsType(source, R.id.ll_after_pic, "field 'mLlAfterPic'", LinearLayout.class);
    target.mIvBeforeAdd = Utils.findRequiredViewAsType(source, R.id.iv_before_add, "field 'mIvBeforeAdd'", ImageView.class);
    target.mIvAfterAdd = Utils.findRequiredViewAsType(source, R.id.iv_after_add, "field 'mIvAfterAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightLoseGameMiddleLayout target = this.target;
    // A second unbind call throws IllegalStateException. The layout's onDestroy avoids this by
    // dropping its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so later use of the layout's views, such as a setData call after
    // onDestroy, throws NullPointerException instead of touching old views.
    target.mLlCanJoin = null;
    target.mIvBeforePhoto = null;
    target.mIvAfterPhoto = null;
    target.mLlJoinSuccess = null;
    target.mIvCanJoin = null;
    target.mTvTopTitleLeft = null;
    target.mTvTopTitleRight = null;
    target.mTvBottomTip = null;
    target.mTvConfirm = null;
    target.mTvJoinSuccessTip = null;
    target.mIvChangeBeforePhoto = null;
    target.mIvChangeAfterPhoto = null;
    target.mRlBeforePic = null;
    target.mRlAfterPic = null;
    target.mTvWarmTip = null;
    target.mTvBottomNotice = null;
    target.mLlBeforePic = null;
    target.mLlAfterPic = null;
    target.mIvBeforeAdd = null;
    target.mIvAfterAdd = null;
  }
}
