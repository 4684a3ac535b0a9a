/*
 * Looks up seven invite-page views onto an InviteCodeActivity: the history text, gift image, id
 * label, id value, invite link, rules text and refresh layout. unbind nulls all seven and throws
 * if called again. The title-bar rewards action is not bound here, because the activity builds it
 * in code.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.RefreshLayout;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Delegates with the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
    this.target = target;

    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    // The layout id and field name differ here, so renaming either one means editing this line to
    // match.
    target.tvIdLabel = Utils.findRequiredViewAsType(source, R.id.tv_id_lable, "field 'tvIdLabel'", TextView.class);
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.tv_my_id, "field 'tvMyId'", TextView.class);
    target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
    // The type check throws if rf_layout in the layout is not a RefreshLayout.
    target.mRfl = Utils.findRequiredViewAsType(source, R.id.rf_layout, "field 'mRfl'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCodeActivity target = this.target;
    // Throws on a second unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
    target.ivGift = null;
    target.tvIdLabel = null;
    target.tvMyId = null;
    target.tvInviteFriends = null;
    target.tvRules = null;
    target.mRfl = null;
  }
}
