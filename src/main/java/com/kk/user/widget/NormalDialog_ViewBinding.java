/*
 * Finds six views of a NormalDialog by resource id, writes them straight into its package-visible
 * fields, and nulls those fields again on unbind. Every lookup is required, so a missing id or a
 * view of another type stops the constructor with an exception.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  @UiThread
  public NormalDialog_ViewBinding(NormalDialog target) {
    // The decor view contains these ids only after the dialog's content has been set, so this form
    // works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalDialog_ViewBinding(NormalDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtInputMessage = Utils.findRequiredViewAsType(source, R.id.et_input_message, "field 'mEtInputMessage'", EditText.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    // Fetched as a plain View with no cast, so the divider may be any view type.
    target.mIvDividerVer = Utils.findRequiredView(source, R.id.iv_divider_ver, "field 'mIvDividerVer'");
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // instead of running again.
    this.target = null;

    target.mTvTitle = null;
    target.mEtInputMessage = null;
    target.mBtnCancel = null;
    target.mIvDividerVer = null;
    target.mBtnConfirm = null;
    target.mTvContent = null;
  }
}
