/*
 * Binds the sign-in screen's twelve icon slots, its rule, record, countdown, end date and bottom
 * text labels, a root view and an appointment button to the activity's fields, then nulls them on
 * unbind. The icon slots mix types: slots 3, 6, 9 and 12 are ImageViews and the rest are
 * TextViews, so changing one slot's view class means changing both the layout and the field. The
 * one-argument constructor searches the window's decor view. A missing or mistyped view stops
 * binding with an exception naming the field.
 */
package com.kk.user.presentation.sign.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.mIvIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'mIvIcon1'", TextView.class);
    target.mIvIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'mIvIcon2'", TextView.class);
    // Third slot is an ImageView, unlike the two TextView slots before it; the same pattern
    // repeats every three slots.
    target.mIvIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'mIvIcon3'", ImageView.class);
    target.mIvIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'mIvIcon4'", TextView.class);
    target.mIvIcon5 = Utils.findRequiredViewAsType(source, R.id.iv_icon_5, "field 'mIvIcon5'", TextView.class);
    target.mIvIcon6 = Utils.findRequiredViewAsType(source, R.id.iv_icon_6, "field 'mIvIcon6'", ImageView.class);
    target.mIvIcon7 = Utils.findRequiredViewAsType(source, R.id.iv_icon_7, "field 'mIvIcon7'", TextView.class);
    target.mIvIcon8 = Utils.findRequiredViewAsType(source, R.id.iv_icon_8, "field 'mIvIcon8'", TextView.class);
    target.mIvIcon9 = Utils.findRequiredViewAsType(source, R.id.iv_icon_9, "field 'mIvIcon9'", ImageView.class);
    target.mIvIcon10 = Utils.findRequiredViewAsType(source, R.id.iv_icon_10, "field 'mIvIcon10'", TextView.class);
    target.mIvIcon11 = Utils.findRequiredViewAsType(source, R.id.iv_icon_11, "field 'mIvIcon11'", TextView.class);
    target.mIvIcon12 = Utils.findRequiredViewAsType(source, R.id.iv_icon_12, "field 'mIvIcon12'", ImageView.class);
    target.mTvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'mTvRules'", TextView.class);
    target.mTvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    // The field mTvBottomMsg maps to the id tvBottomMsg, which does not follow the snake_case ids
    // used by the other fields.
    target.mTvBottomMsg = Utils.findRequiredViewAsType(source, R.id.tvBottomMsg, "field 'mTvBottomMsg'", TextView.class);
    // Bound as a plain View, so any view class carrying this id is accepted.
    target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mBtAppointClass = Utils.findRequiredViewAsType(source, R.id.bt_appoint_class, "field 'mBtAppointClass'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon1 = null;
    target.mIvIcon2 = null;
    target.mIvIcon3 = null;
    target.mIvIcon4 = null;
    target.mIvIcon5 = null;
    target.mIvIcon6 = null;
    target.mIvIcon7 = null;
    target.mIvIcon8 = null;
    target.mIvIcon9 = null;
    target.mIvIcon10 = null;
    target.mIvIcon11 = null;
    target.mIvIcon12 = null;
    target.mTvRules = null;
    target.mTvRecord = null;
    target.mTvCountDown = null;
    target.mTvEndDate = null;
    target.mTvBottomMsg = null;
    target.mParent = null;
    target.mBtAppointClass = null;
  }
}
