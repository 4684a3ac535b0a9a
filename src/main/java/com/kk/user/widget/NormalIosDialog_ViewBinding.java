/*
 * Finds five views of a NormalIosDialog by resource id and stores them in its package-visible
 * fields, with the left and right buttons taken from the ids btn_dialog_up and btn_dialog_down.
 * unbind nulls the fields again. A missing id or a view of the wrong type makes the constructor
 * throw.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class NormalIosDialog_ViewBinding implements Unbinder {
  private NormalIosDialog target;

  @UiThread
  public NormalIosDialog_ViewBinding(NormalIosDialog target) {
    // The decor view contains these ids only after the dialog's content has been set, so this form
    // works only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalIosDialog_ViewBinding(NormalIosDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_dialog_down, "field 'mBtnRight'", Button.class);
    target.mIvDividerVer = Utils.findRequiredView(source, R.id.iv_divider_ver, "field 'mIvDividerVer'");
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_dialog_up, "field 'mBtnLeft'", Button.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalIosDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw
    // instead of running again.
    this.target = null;

    target.mTvTitle = null;
    target.mBtnRight = null;
    target.mIvDividerVer = null;
    target.mBtnLeft = null;
    target.mTvContent = null;
  }
}
