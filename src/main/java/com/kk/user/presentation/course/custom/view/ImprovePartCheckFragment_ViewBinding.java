/*
 * Butter Knife Unbinder that sets the fragment's rl_body and next fields from the given view and
 * nulls them on unbind. findRequiredViewAsType throws if either id is missing or has another type.
 */
package com.kk.user.presentation.course.custom.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ImprovePartCheckFragment_ViewBinding implements Unbinder {
  private ImprovePartCheckFragment target;

  @UiThread
  public ImprovePartCheckFragment_ViewBinding(ImprovePartCheckFragment target, View source) {
    this.target = target;

    target.mRlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'mRlBody'", RelativeLayout.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImprovePartCheckFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBody = null;
    target.mNext = null;
  }
}
