/*
 * Fills TimeTableActivity's view fields by looking up each id and checking the view's type, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it finds the views only after the activity's content view is set. A missing id or a view of
 * another class makes findRequiredViewAsType throw, and the message names the field.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KCalendar;

public class TimeTableActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which marks this binding as cleared.
   */
  private TimeTableActivity target;

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeTableActivity_ViewBinding(TimeTableActivity target, View source) {
    this.target = target;

    target.ivPreMonth = Utils.findRequiredViewAsType(source, R.id.iv_pre_month, "field 'ivPreMonth'", ImageView.class);
    target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.rlCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
    target.mKcalendar = Utils.findRequiredViewAsType(source, R.id.m_kcalendar, "field 'mKcalendar'", KCalendar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.llMyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    target.btBookCourse = Utils.findRequiredViewAsType(source, R.id.bt_book_course, "field 'btBookCourse'", Button.class);
    target.mTvNoCourseTip = Utils.findRequiredViewAsType(source, R.id.mTvNoCourseTip, "field 'mTvNoCourseTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeTableActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity drops each view
    // reference it got from this binding.
    target.ivPreMonth = null;
    target.ivNextMonth = null;
    target.tvCurrentMonth = null;
    target.rlCalendar = null;
    target.mKcalendar = null;
    target.recyclerView = null;
    target.llList = null;
    target.llMyInfo = null;
    target.btBookCourse = null;
    target.mTvNoCourseTip = null;
  }
}
