/*
 * Attaches InfoOneFragment's nickname field, next button and avatar view by resource id from the
 * given root view, failing when any id is missing or has another type. unbind clears these fields
 * and the target, and throws if it is called a second time.
 */
package com.kk.user.presentation.personal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.CircularImage;

public class InfoOneFragment_ViewBinding implements Unbinder {
  private InfoOneFragment target;

  @UiThread
  public InfoOneFragment_ViewBinding(InfoOneFragment target, View source) {
    this.target = target;

    target.mEtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mEtNickname'", EditText.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircularImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNickname = null;
    target.mBtnNext = null;
    target.mIvHead = null;
  }
}
