/*
 * Shows a live player's control overlay by binding a LiveControlView's view fields to the child
 * views found by id under a source view, and clears them again on unbind. The constructor looks up
 * each id with ButterKnife's Utils and assigns the result straight into the target's fields,
 * casting to the declared class where one is given. unbind nulls the same fields and drops the
 * target reference. Construction must come first. unbind works once per instance, since a second
 * call finds the target already null and throws.
 */
package com.kk.user.presentation.live.widget;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.presentation.live.widget.pay.GiftListMenu;
import com.kk.user.presentation.live.widget.pay.ViewPayForGift;

public class LiveControlView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private LiveControlView target;

  /**
   * Uses the target itself as the root to search, so every id must lie inside LiveControlView's
   * own view hierarchy.
   */
  @UiThread
  public LiveControlView_ViewBinding(LiveControlView target) {
    this(target, target);
  }

  @UiThread
  public LiveControlView_ViewBinding(LiveControlView target, View source) {
    this.target = target;

    // Every lookup here is required: if an id is missing under source, Utils throws with the
    // quoted field description. A layout that drops an id therefore fails at binding time instead
    // of leaving a null field behind.
    target.rl_content = Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.titlebar = Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.ll_right = Utils.findRequiredView(source, R.id.ll_right, "field 'll_right'");
    target.controlbar = Utils.findRequiredView(source, R.id.controlbar, "field 'controlbar'");
    // The AsType variant also casts the found view to the given class, so a view of a different
    // class under this id makes binding fail at once.
    target.mPlayStateBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'mPlayStateBtn'", ImageView.class);
    target.tvLiveChangeQuality = Utils.findRequiredViewAsType(source, R.id.tv_live_change_quality, "field 'tvLiveChangeQuality'", TextView.class);
    target.tvTryTime = Utils.findRequiredViewAsType(source, R.id.tv_try_time, "field 'tvTryTime'", TextView.class);
    target.tv_unScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_unScreenTitle, "field 'tv_unScreenTitle'", TextView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.ll_try = Utils.findRequiredView(source, R.id.ll_try, "field 'll_try'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.view_danmu = Utils.findRequiredView(source, R.id.view_danmu, "field 'view_danmu'");
    target.tv_danmuSend = Utils.findRequiredViewAsType(source, R.id.tv_danmuSend, "field 'tv_danmuSend'", TextView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.switch_dm = Utils.findRequiredViewAsType(source, R.id.switch_dm, "field 'switch_dm'", CompoundButton.class);
    target.alivc_title_more = Utils.findRequiredViewAsType(source, R.id.alivc_title_more, "field 'alivc_title_more'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.view_rank = Utils.findRequiredViewAsType(source, R.id.view_rank, "field 'view_rank'", LiveRankView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.fl_online = Utils.findRequiredView(source, R.id.fl_online, "field 'fl_online'");
    // The field is bound to R.id.rlMenuLayout, whose name differs from the field's, so renaming
    // either side needs the other checked.
    target.mRightMenuPya = Utils.findRequiredViewAsType(source, R.id.rlMenuLayout, "field 'mRightMenuPya'", ViewPayForGift.class);
    target.mMenuGiftList = Utils.findRequiredViewAsType(source, R.id.menu_gift_list, "field 'mMenuGiftList'", GiftListMenu.class);
    target.mIvSendGift = Utils.findRequiredViewAsType(source, R.id.iv_send_gift, "field 'mIvSendGift'", ImageView.class);
    // Bound to R.id.tvName, again not matching the field name.
    target.mTvTtile = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvTtile'", TextView.class);
    target.mViewReward = Utils.findRequiredViewAsType(source, R.id.live_reward_view, "field 'mViewReward'", LiveRewardView.class);
  }

  /**
   * After this returns, code in LiveControlView that reads any of these fields sees null, so it
   * must not touch them past this point.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member cleared before the fields are nulled, so a
    // repeated call is rejected by the check below before anything is touched.
    LiveControlView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.titlebar = null;
    target.ll_right = null;
    target.controlbar = null;
    target.mPlayStateBtn = null;
    target.tvLiveChangeQuality = null;
    target.tvTryTime = null;
    target.tv_unScreenTitle = null;
    target.tv_skip = null;
    target.ll_try = null;
    target.ivBack = null;
    target.view_danmu = null;
    target.tv_danmuSend = null;
    target.tv_send = null;
    target.switch_dm = null;
    target.alivc_title_more = null;
    target.iv_logo = null;
    target.view_rank = null;
    target.tv_online = null;
    target.fl_online = null;
    target.mRightMenuPya = null;
    target.mMenuGiftList = null;
    target.mIvSendGift = null;
    target.mTvTtile = null;
    target.mViewReward = null;
  }
}
