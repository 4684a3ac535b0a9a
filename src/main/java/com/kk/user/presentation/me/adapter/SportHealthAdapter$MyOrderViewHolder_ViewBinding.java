/*
 * Fills and clears the six view fields of a SportHealthAdapter$MyOrderViewHolder. Because the
 * holder never looks its own views up, this constructor must run before any of those fields is
 * read. unbind reverses it and may be called only once per binding.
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

import com.kk.replace.R;

public class SportHealthAdapter$MyOrderViewHolder_ViewBinding implements Unbinder {
  private SportHealthAdapter$MyOrderViewHolder target;

  @UiThread
  public SportHealthAdapter$MyOrderViewHolder_ViewBinding(SportHealthAdapter$MyOrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the given source view and throws if an id is absent or the view has an
    // unexpected type. A layout missing any of the six views therefore fails here rather than at
    // first use.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_mosiac_title, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_mosiac_price, "field 'tvCoursePrice'", TextView.class);
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_sport_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_sport_course_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvCourseSection = Utils.findRequiredViewAsType(source, R.id.tv_sport_course_section, "field 'tvCourseSection'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportHealthAdapter$MyOrderViewHolder target = this.target;
    // After the first unbind, target is null, so a second call throws IllegalStateException.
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
