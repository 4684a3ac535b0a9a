/*
 * Fills the view fields of KKWebViewActivity from its layout and clears them again later. Each
 * constructor looks up fixed ids under a root view and casts each match to the field's type.
 * unbind sets every field and the saved target to null, so it works only once for each binding.
 */
package com.kk.user.presentation.common.web.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.CustomSwipeRefreshLayout;
import com.kk.user.widget.KKWebView;

public class KKWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means this binding has already been cleared.
   */
  private KKWebViewActivity target;

  @UiThread
  public KKWebViewActivity_ViewBinding(KKWebViewActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKWebViewActivity_ViewBinding(KKWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // has another type; the quoted text is used in that message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.kk_wv_result, "field 'mWebView'", KKWebView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mPbLoading'", ProgressBar.class);
    // vp_all and vp_video are only typed as ViewGroup, so any container layout with these ids is
    // accepted.
    target.vp_all = Utils.findRequiredViewAsType(source, R.id.vp_all, "field 'vp_all'", ViewGroup.class);
    target.vp_video = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vp_video'", ViewGroup.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefresh'", CustomSwipeRefreshLayout.class);
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_kk_error, "field 'mTvError'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_kk_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvCheckBox = Utils.findRequiredViewAsType(source, R.id.tv_kk_check, "field 'mTvCheckBox'", TextView.class);
    target.mLLBottomCheck = Utils.findRequiredViewAsType(source, R.id.ll_kk_check, "field 'mLLBottomCheck'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_kk_agree, "field 'mTvAgree'", TextView.class);
    target.mTvGymMap = Utils.findRequiredViewAsType(source, R.id.tv_kk_gym_map, "field 'mTvGymMap'", TextView.class);
    target.mTvOfflineLine = Utils.findRequiredViewAsType(source, R.id.tv_kk_offline_line, "field 'mTvOfflineLine'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_kk_root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKWebViewActivity target = this.target;
    // A second unbind throws here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields, so the binding no longer points at the
    // activity.
    this.target = null;

    // After unbind every bound field reads null, so activity code that uses these views afterwards
    // must check for null.
    target.mWebView = null;
    target.mPbLoading = null;
    target.vp_all = null;
    target.vp_video = null;
    target.mSwipeRefresh = null;
    target.mTvError = null;
    target.mTvConfirm = null;
    target.mTvCheckBox = null;
    target.mLLBottomCheck = null;
    target.mCheckBox = null;
    target.mTvAgree = null;
    target.mTvGymMap = null;
    target.mTvOfflineLine = null;
    target.mIvShare = null;
    target.mRlRoot = null;
  }
}
