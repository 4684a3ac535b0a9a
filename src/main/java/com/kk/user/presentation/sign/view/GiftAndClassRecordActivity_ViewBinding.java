/*
 * Binds the record screen's two tab labels, the two line views under them and the pager to the
 * activity's fields, then nulls them on unbind. The lines are bound as plain Views, so any view
 * class with those ids is accepted. Each lookup is required, and a missing id stops binding with
 * an exception naming the field.
 */
package com.kk.user.presentation.sign.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class GiftAndClassRecordActivity_ViewBinding implements Unbinder {
  private GiftAndClassRecordActivity target;

  @UiThread
  public GiftAndClassRecordActivity_ViewBinding(GiftAndClassRecordActivity target) {
    // Uses the window's decor view as the search root, so the whole activity content is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftAndClassRecordActivity_ViewBinding(GiftAndClassRecordActivity target,
      View source) {
    this.target = target;

    target.tvTabOne = Utils.findRequiredViewAsType(source, R.id.tv_tab_one, "field 'tvTabOne'", TextView.class);
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.tvTabTwo = Utils.findRequiredViewAsType(source, R.id.tv_tab_two, "field 'tvTabTwo'", TextView.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAndClassRecordActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabOne = null;
    target.lineOne = null;
    target.tvTabTwo = null;
    target.lineTwo = null;
    target.vpRecord = null;
  }
}
