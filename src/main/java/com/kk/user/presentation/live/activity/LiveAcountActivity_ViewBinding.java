/*
 * Looks up the account screen's views by id and assigns them to the activity's package-visible
 * fields, then clears those fields in unbind. The one-argument constructor uses the window's decor
 * view as the search root. Every lookup is required, so a missing id or a view of the wrong class
 * fails at bind time with a message naming the field. unbind can run only once; a second call
 * throws because the target reference has already been cleared.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class LiveAcountActivity_ViewBinding implements Unbinder {
  private LiveAcountActivity target;

  @UiThread
  public LiveAcountActivity_ViewBinding(LiveAcountActivity target) {
    // Searches the whole window content, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveAcountActivity_ViewBinding(LiveAcountActivity target, View source) {
    this.target = target;

    // The string names the field only for the exception message when the view is missing or has
    // the wrong type.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tv_user_code, "field 'tvUserCode'", TextView.class);
    target.tvDiamonsValue = Utils.findRequiredViewAsType(source, R.id.tv_diamons_value, "field 'tvDiamonsValue'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.rlAccountList = Utils.findRequiredViewAsType(source, R.id.rl_account_list, "field 'rlAccountList'", RecyclerView.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mLlNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAcountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the null check above.
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvUserCode = null;
    target.tvDiamonsValue = null;
    target.tvRecharge = null;
    target.rlAccountList = null;
    target.mTvRefresh = null;
    target.mLlNetError = null;
    target.llParent = null;
  }
}
