/*
 * Assigns the three view fields of a GymDetailAdapter$ViewHolder from a row view and clears them
 * again. Each lookup throws if its id is absent or the view is of another class. unbind nulls
 * target before the fields, so calling it twice throws IllegalStateException.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class GymDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private GymDetailAdapter$ViewHolder target;

  @UiThread
  public GymDetailAdapter$ViewHolder_ViewBinding(GymDetailAdapter$ViewHolder target, View source) {
    this.target = target;

    target.mIvCoachAvatar = Utils.findRequiredViewAsType(source, R.id.iv_coach_avatar, "field 'mIvCoachAvatar'", ImageView.class);
    target.mTvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'mTvCoachName'", TextView.class);
    target.mLLParent = Utils.findRequiredViewAsType(source, R.id.ll_coach_parent, "field 'mLLParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymDetailAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCoachAvatar = null;
    target.mTvCoachName = null;
    target.mLLParent = null;
  }
}
