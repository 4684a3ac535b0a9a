/*
 * Connects each @BindView field of InviterIdActivity to its view under a root and clears the
 * fields on unbind. The one-argument constructor uses the window's decor view as the root. Every
 * lookup is required and type-checked, so a missing or mismatched view throws. A second unbind
 * throws IllegalStateException.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.ForbidEmojiEditText;

public class InviterIdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; a null value means unbind has already run.
   */
  private InviterIdActivity target;

  @UiThread
  public InviterIdActivity_ViewBinding(InviterIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviterIdActivity_ViewBinding(InviterIdActivity target, View source) {
    this.target = target;

    target.ivInviter = Utils.findRequiredViewAsType(source, R.id.iv_inviter, "field 'ivInviter'", ImageView.class);
    target.inviterId = Utils.findRequiredViewAsType(source, R.id.inviter_id, "field 'inviterId'", TextView.class);
    // The edit box must be a ForbidEmojiEditText in the layout, or this lookup throws.
    target.etInviterId = Utils.findRequiredViewAsType(source, R.id.et_inviter_id, "field 'etInviterId'", ForbidEmojiEditText.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    target.inviter = Utils.findRequiredViewAsType(source, R.id.inviter, "field 'inviter'", TextView.class);
    target.tvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tvInviter'", TextView.class);
    target.ivInviterAvatar = Utils.findRequiredViewAsType(source, R.id.iv_inviter_avatar, "field 'ivInviterAvatar'", ImageView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvConfirmUse = Utils.findRequiredViewAsType(source, R.id.tv_confirm_use, "field 'tvConfirmUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviterIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder drops its reference to the activity even before the fields are
    // nulled.
    this.target = null;

    target.ivInviter = null;
    target.inviterId = null;
    target.etInviterId = null;
    target.tvVerify = null;
    target.inviter = null;
    target.tvInviter = null;
    target.ivInviterAvatar = null;
    target.tvDiscountPrice = null;
    target.tvConfirmUse = null;
  }
}
