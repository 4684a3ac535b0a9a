/*
 * Binds the five annotated views of MarkWeightActivity by id and clears them again. The
 * one-argument constructor searches the window's decor view, the two-argument one any given root.
 * findRequiredViewAsType fails when a view is missing or of another type, naming the field in its
 * message. unbind nulls the fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.kk.user.presentation.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MarkWeightActivity_ViewBinding implements Unbinder {
  private MarkWeightActivity target;

  @UiThread
  public MarkWeightActivity_ViewBinding(MarkWeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkWeightActivity_ViewBinding(MarkWeightActivity target, View source) {
    this.target = target;

    target.mIvMyAvatarClick = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar_click, "field 'mIvMyAvatarClick'", ImageView.class);
    target.mIvMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'mIvMyAvatar'", ImageView.class);
    target.mIvDeletePic = Utils.findRequiredViewAsType(source, R.id.iv_deleteAvatar, "field 'mIvDeletePic'", ImageView.class);
    target.mLlWeightSelect = Utils.findRequiredViewAsType(source, R.id.ll_weight_select, "field 'mLlWeightSelect'", LinearLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMyAvatarClick = null;
    target.mIvMyAvatar = null;
    target.mIvDeletePic = null;
    target.mLlWeightSelect = null;
    target.mBtnConfirm = null;
  }
}
