/*
 * ButterKnife binding for LoseWeightTargetFragment: it looks up the radio group and next button by
 * id, and unbind clears both fields.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LoseWeightTargetFragment_ViewBinding implements Unbinder {
  private LoseWeightTargetFragment target;

  @UiThread
  public LoseWeightTargetFragment_ViewBinding(LoseWeightTargetFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes this throw, naming the field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mRadioGroup'", RadioGroup.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoseWeightTargetFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mNext = null;
  }
}
