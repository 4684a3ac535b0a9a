/*
 * ButterKnife binding that fills the activity's six @BindView fields, taken from the window's
 * decor view or from a given root view, and sets them back to null on unbind.
 */
package com.kk.user.presentation.personal.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ExpandableView;

public class AlarmScheduleActivity_ViewBinding implements Unbinder {
  private AlarmScheduleActivity target;

  @UiThread
  public AlarmScheduleActivity_ViewBinding(AlarmScheduleActivity target) {
    // Binds against the activity's whole window view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmScheduleActivity_ViewBinding(AlarmScheduleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name is used in that error message.
    target.mEvWeightAlarm = Utils.findRequiredViewAsType(source, R.id.ev_weight_alarm, "field 'mEvWeightAlarm'", ExpandableView.class);
    target.mTvWeightLabel = Utils.findRequiredViewAsType(source, R.id.tv_weight_label, "field 'mTvWeightLabel'", TextView.class);
    target.mEvDietAlarm = Utils.findRequiredViewAsType(source, R.id.ev_diet_alarm, "field 'mEvDietAlarm'", ExpandableView.class);
    target.mTvDietLabel = Utils.findRequiredViewAsType(source, R.id.tv_diet_label, "field 'mTvDietLabel'", TextView.class);
    target.mEvDrinkAlarm = Utils.findRequiredViewAsType(source, R.id.ev_drink_alarm, "field 'mEvDrinkAlarm'", ExpandableView.class);
    target.mTvDrinkLabel = Utils.findRequiredViewAsType(source, R.id.tv_drink_label, "field 'mTvDrinkLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmScheduleActivity target = this.target;
    // Unbinding a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEvWeightAlarm = null;
    target.mTvWeightLabel = null;
    target.mEvDietAlarm = null;
    target.mTvDietLabel = null;
    target.mEvDrinkAlarm = null;
    target.mTvDrinkLabel = null;
  }
}
