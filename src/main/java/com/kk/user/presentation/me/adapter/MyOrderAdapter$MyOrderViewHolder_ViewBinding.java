/*
 * Connects a MyOrderViewHolder's six view fields to the children of an order row, and clears them
 * on unbind. The constructor finds each child by id and type and stores it on the holder. unbind,
 * allowed once, releases the holder and nulls the same fields.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MyOrderAdapter$MyOrderViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.MyOrderViewHolder target;

  @UiThread
  public MyOrderAdapter$MyOrderViewHolder_ViewBinding(MyOrderAdapter.MyOrderViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if source lacks the id or the view has
    // another type, so no field is left null after construction.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tv_course_section, "field 'tvCourseSection'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.MyOrderViewHolder target = this.target;
    // A null target means unbind already ran, and clearing it first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.ivCoursePic = null;
    target.tvBuyTime = null;
    target.tvCourseSection = null;
    target.llRoot = null;
  }
}
