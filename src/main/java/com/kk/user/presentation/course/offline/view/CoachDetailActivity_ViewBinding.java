/*
 * Binds the nine view fields of CoachDetailActivity to their layout ids for ButterKnife and sets
 * them back to null on unbind.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.FlowLayout;
import com.kk.user.widget.RatingBar;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: an absent id or a view of another class makes
    // Utils.findRequiredViewAsType throw, with the quoted field name in the message.
    target.mIvCoachAvatar = Utils.findRequiredViewAsType(source, R.id.mIvCoachAvatar, "field 'mIvCoachAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.mRatingBar, "field 'mRatingBar'", RatingBar.class);
    target.mLLParent = Utils.findRequiredViewAsType(source, R.id.mLLParent, "field 'mLLParent'", LinearLayout.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.mTvIntro, "field 'mTvIntro'", TextView.class);
    // mLine is declared as a plain View, so only its presence is checked, not its class.
    target.mLine = Utils.findRequiredView(source, R.id.mLine, "field 'mLine'");
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.mRlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.mIvTopBg, "field 'mIvTopBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailActivity target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding.
    target.mIvCoachAvatar = null;
    target.mTvName = null;
    target.mFlowLayout = null;
    target.mRatingBar = null;
    target.mLLParent = null;
    target.mTvIntro = null;
    target.mLine = null;
    target.mRlTop = null;
    target.mIvTopBg = null;
  }
}
