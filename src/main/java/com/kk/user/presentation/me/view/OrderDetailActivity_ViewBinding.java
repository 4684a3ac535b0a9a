/*
 * Looks up the eleven views that OrderDetailActivity declares with BindView, assigns them to its
 * fields, and nulls them again in unbind. The binding holds the activity from construction until
 * unbind, and unbind may be called only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, which reaches every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is of another class. A layout change that drops any of these ids
    // therefore breaks the screen as soon as it opens.
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.ivCoursePic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tvBuyTime, "field 'tvBuyTime'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tvCourseSection, "field 'tvCourseSection'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvPayId = Utils.findRequiredViewAsType(source, R.id.tvPayId, "field 'tvPayId'", TextView.class);
    target.tvPayPhone = Utils.findRequiredViewAsType(source, R.id.tvPayPhone, "field 'tvPayPhone'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.tvPayFee = Utils.findRequiredViewAsType(source, R.id.tvPayFee, "field 'tvPayFee'", TextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tvServicePhone, "field 'tvServicePhone'", TextView.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.mTvAgreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first marks the binding as spent, so any later unbind throws above.
    // Clearing each field then means the activity no longer holds references to its views.
    this.target = null;

    target.ivCoursePic = null;
    target.tvCourseName = null;
    target.tvBuyTime = null;
    target.tvCourseSection = null;
    target.tvOrderId = null;
    target.tvPayId = null;
    target.tvPayPhone = null;
    target.tvPayTime = null;
    target.tvPayFee = null;
    target.tvServicePhone = null;
    target.mTvAgreement = null;
  }
}
