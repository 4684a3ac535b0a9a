/*
 * Binds the live-room screen's views, found by id under a root view, into the activity's fields
 * and clears them again in unbind. Lookups are required: a missing id or a view of another class
 * stops binding with an exception that names the field. Custom and library view types, the live
 * view and GifImageView, are bound the same way as platform views. After unbind each field is null
 * and this binder cannot be used again.
 */
package com.kk.user.presentation.live.activity;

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
import com.kk.user.presentation.live.widget.ALiLiveView;

import pl.droidsonroids.gif.GifImageView;

public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Defaults the search root to the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.aLiLiveView = Utils.findRequiredViewAsType(source, R.id.a_li_live_view, "field 'aLiLiveView'", ALiLiveView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.rlLoadingGift = Utils.findRequiredViewAsType(source, R.id.rl_loading_gift, "field 'rlLoadingGift'", RelativeLayout.class);
    target.ivLoadingGift = Utils.findRequiredViewAsType(source, R.id.iv_loading_gift, "field 'ivLoadingGift'", GifImageView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
    // Uses findRequiredView with no type check, so any View class at this id is accepted.
    target.ll_msgExpert = Utils.findRequiredView(source, R.id.ll_msg_expert, "field 'll_msgExpert'");
    target.iv_expertIcon = Utils.findRequiredViewAsType(source, R.id.iv_expert_icon, "field 'iv_expertIcon'", ImageView.class);
    target.tv_expertMsg = Utils.findRequiredViewAsType(source, R.id.tv_expert_msg, "field 'tv_expertMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // A second unbind throws here because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten bound fields are released so the binder no longer holds the activity's views.
    target.rlParent = null;
    target.aLiLiveView = null;
    target.mLlNetError = null;
    target.mTvRefresh = null;
    target.rlLoadingGift = null;
    target.ivLoadingGift = null;
    target.tv_alert = null;
    target.ll_msgExpert = null;
    target.iv_expertIcon = null;
    target.tv_expertMsg = null;
  }
}
