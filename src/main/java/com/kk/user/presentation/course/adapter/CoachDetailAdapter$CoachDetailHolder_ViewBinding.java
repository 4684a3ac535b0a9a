/*
 * Fills and clears the view fields of a CoachDetailAdapter$CoachDetailHolder. The constructor
 * finds each of the four views in source by id, checked against its class, and assigns it to the
 * holder. unbind releases the holder and nulls the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class CoachDetailAdapter$CoachDetailHolder_ViewBinding implements Unbinder {
  private CoachDetailAdapter$CoachDetailHolder target;

  @UiThread
  public CoachDetailAdapter$CoachDetailHolder_ViewBinding(CoachDetailAdapter$CoachDetailHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message.
    target.mTvEvaluateName = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_name, "field 'mTvEvaluateName'", TextView.class);
    target.mCbLike = Utils.findRequiredViewAsType(source, R.id.cb_like, "field 'mCbLike'", CheckBox.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailAdapter$CoachDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above catches repeated calls.
    this.target = null;

    target.mTvEvaluateName = null;
    target.mCbLike = null;
    target.mTvNum = null;
    target.mTvDay = null;
  }
}
