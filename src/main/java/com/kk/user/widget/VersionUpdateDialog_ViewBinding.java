/*
 * Binds the ten view fields of VersionUpdateDialog to views found by id in the dialog layout, and
 * clears them again. The constructor does the lookups, and ButterKnife's findRequiredViewAsType
 * throws when an id is missing or has another type. unbind nulls every field and may run only
 * once.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VersionUpdateDialog target;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
    this.target = target;

    // Each lookup searches source, the inflated dialog view, and casts to the field type; the
    // quoted text names the field in the error message.
    target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.pb_progressbar_1, "field 'mProgressBar1'", ProgressBar.class);
    target.mProgressValueTv = Utils.findRequiredViewAsType(source, R.id.tv_progress_info, "field 'mProgressValueTv'", TextView.class);
    target.mDialogTextview1 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_textview_1, "field 'mDialogTextview1'", TextView.class);
    target.mDialogTextview2 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_textview_2, "field 'mDialogTextview2'", TextView.class);
    target.mDialogTextview3 = Utils.findRequiredViewAsType(source, R.id.tv_dialog_textview_3, "field 'mDialogTextview3'", TextView.class);
    target.mCbNeverShow = Utils.findRequiredViewAsType(source, R.id.cb_neverShow, "field 'mCbNeverShow'", CheckBox.class);
    target.mBtCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'mBtCancel'", Button.class);
    target.mBtOk = Utils.findRequiredViewAsType(source, R.id.upgrade_ok, "field 'mBtOk'", Button.class);
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.vs_viewSwitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mBtDownloadCancel = Utils.findRequiredViewAsType(source, R.id.btn_downloadDialog_cancel, "field 'mBtDownloadCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.mProgressBar1 = null;
    target.mProgressValueTv = null;
    target.mDialogTextview1 = null;
    target.mDialogTextview2 = null;
    target.mDialogTextview3 = null;
    target.mCbNeverShow = null;
    target.mBtCancel = null;
    target.mBtOk = null;
    target.mViewSwitcher = null;
    target.mBtDownloadCancel = null;
  }
}
