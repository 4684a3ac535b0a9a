/*
 * Looks up the two date TextViews inside a CourseDatePickers and assigns them to its fields, and
 * unbind nulls them. A missing view or one of another type makes the lookup throw.
 */
package com.kk.user.presentation.fight.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class CourseDatePickers_ViewBinding implements Unbinder {
  private CourseDatePickers target;

  @UiThread
  public CourseDatePickers_ViewBinding(CourseDatePickers target) {
    // The view itself is the search root, since its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public CourseDatePickers_ViewBinding(CourseDatePickers target, View source) {
    this.target = target;

    target.dateTitle1 = Utils.findRequiredViewAsType(source, R.id.date_title1, "field 'dateTitle1'", TextView.class);
    target.dateTitle2 = Utils.findRequiredViewAsType(source, R.id.date_title2, "field 'dateTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDatePickers target = this.target;
    // Throws on a second unbind, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTitle1 = null;
    target.dateTitle2 = null;
  }
}
