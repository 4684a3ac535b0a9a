/*
 * Wires the nine BindView fields of PracticeRecordShareActivity, eight text views and the root
 * LinearLayout, to views found by id, and clears them in unbind. Construction must come after the
 * activity's content view is set, and unbind may run only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class PracticeRecordShareActivity_ViewBinding implements Unbinder {
  private PracticeRecordShareActivity target;

  @UiThread
  public PracticeRecordShareActivity_ViewBinding(PracticeRecordShareActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRecordShareActivity_ViewBinding(PracticeRecordShareActivity target, View source) {
    this.target = target;

    target.mTvHoldTime = Utils.findRequiredViewAsType(source, R.id.mTvHoldTime, "field 'mTvHoldTime'", TextView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.mTvTopTitle, "field 'mTvTopTitle'", TextView.class);
    target.mTvCompleteLabel = Utils.findRequiredViewAsType(source, R.id.mTvCompleteLabel, "field 'mTvCompleteLabel'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.mTvComplete, "field 'mTvComplete'", TextView.class);
    target.mTvTotalLabel = Utils.findRequiredViewAsType(source, R.id.mTvTotalLabel, "field 'mTvTotalLabel'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.mTvTotal, "field 'mTvTotal'", TextView.class);
    target.mTvCalLabel = Utils.findRequiredViewAsType(source, R.id.mTvCalLabel, "field 'mTvCalLabel'", TextView.class);
    target.mTvCal = Utils.findRequiredViewAsType(source, R.id.mTvCal, "field 'mTvCal'", TextView.class);
    // mLlRoot must be a LinearLayout in the layout because the activity captures it as the shared
    // image; a missing id or a different view class makes this lookup throw.
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.mLlRoot, "field 'mLlRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRecordShareActivity target = this.target;
    // Calling unbind twice throws here instead of nulling fields on an activity that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHoldTime = null;
    target.mTvTopTitle = null;
    target.mTvCompleteLabel = null;
    target.mTvComplete = null;
    target.mTvTotalLabel = null;
    target.mTvTotal = null;
    target.mTvCalLabel = null;
    target.mTvCal = null;
    target.mLlRoot = null;
  }
}
