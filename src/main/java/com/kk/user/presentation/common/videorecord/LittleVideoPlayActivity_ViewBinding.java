/*
 * Binds the four annotated view fields of LittleVideoPlayActivity by id. A missing or mistyped
 * view fails with an exception naming the field, and unbind clears the fields again.
 */
package com.kk.user.presentation.common.videorecord;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LittleVideoPlayActivity_ViewBinding implements Unbinder {
  private LittleVideoPlayActivity target;

  @UiThread
  public LittleVideoPlayActivity_ViewBinding(LittleVideoPlayActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittleVideoPlayActivity_ViewBinding(LittleVideoPlayActivity target, View source) {
    this.target = target;

    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", SurfaceView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittleVideoPlayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so that any later call hits the check above.
    this.target = null;

    target.mSv = null;
    target.mIvPlay = null;
    target.mPbLoading = null;
    target.mRlRoot = null;
  }
}
