/*
 * Binds the views of the MakeAnAppointmentWithFightClass screen to that activity's fields and
 * sends clicks on three of them to the activity's single onViewClicked handler. The constructor
 * looks up each view by id under a root view, writes it into the matching target field, and keeps
 * its own references to the three clickable views. unbind reverses all of this and must run only
 * once per binding, because a second call throws.
 */
package com.kk.user.presentation.fight.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class MakeAnAppointmentWithFightClass_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings were already cleared.
   */
  private MakeAnAppointmentWithFightClass target;

  /**
   * Clickable views are held here so that unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View viewFightCitySelect;

  private View viewFightCourseSelect;

  private View viewFightCourseBtn;

  @UiThread
  public MakeAnAppointmentWithFightClass_ViewBinding(MakeAnAppointmentWithFightClass target) {
    // With no explicit root, the activity window's decor view is the root, so every id below is
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeAnAppointmentWithFightClass_ViewBinding(final MakeAnAppointmentWithFightClass target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mCityRecyclerView'", RecyclerView.class);
    target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_area, "field 'mCourseRecyclerView'", RecyclerView.class);
    target.mCitySelect = Utils.findRequiredViewAsType(source, R.id.city_select, "field 'mCitySelect'", LinearLayout.class);
    target.courseDatePickers = Utils.findRequiredViewAsType(source, R.id.fl_date, "field 'courseDatePickers'", CourseDatePickers.class);
    target.fightCityTitle = Utils.findRequiredViewAsType(source, R.id.fight_city_title, "field 'fightCityTitle'", TextView.class);
    // The view is fetched as a plain View first, so the same object can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.fight_city_select, "field 'fightCitySelect' and method 'onViewClicked'");
    target.fightCitySelect = Utils.castView(view, R.id.fight_city_select, "field 'fightCitySelect'", LinearLayout.class);
    viewFightCitySelect = view;
    // All three listeners call the same target.onViewClicked, so that method must tell the views
    // apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fightCourseTitle = Utils.findRequiredViewAsType(source, R.id.fight_course_title, "field 'fightCourseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fight_course_select, "field 'fightCourseSelect' and method 'onViewClicked'");
    target.fightCourseSelect = Utils.castView(view, R.id.fight_course_select, "field 'fightCourseSelect'", LinearLayout.class);
    viewFightCourseSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.defultRelativeLayout = Utils.findRequiredViewAsType(source, R.id.defult_relative_layout, "field 'defultRelativeLayout'", LinearLayout.class);
    target.noCourseRelativeLayout = Utils.findRequiredViewAsType(source, R.id.no_course_relative_layout, "field 'noCourseRelativeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fight_course_btn, "field 'fightCourseBtn' and method 'onViewClicked'");
    target.fightCourseBtn = Utils.castView(view, R.id.fight_course_btn, "field 'fightCourseBtn'", Button.class);
    viewFightCourseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAnAppointmentWithFightClass target = this.target;
    // A second unbind call throws here, so callers must unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the layout's views once binding ends.
    target.mCityRecyclerView = null;
    target.mCourseRecyclerView = null;
    target.mCitySelect = null;
    target.courseDatePickers = null;
    target.fightCityTitle = null;
    target.fightCitySelect = null;
    target.fightCourseTitle = null;
    target.fightCourseSelect = null;
    target.defultRelativeLayout = null;
    target.noCourseRelativeLayout = null;
    target.fightCourseBtn = null;

    // The anonymous listeners capture target, so they are removed before the held views are
    // released.
    viewFightCitySelect.setOnClickListener(null);
    viewFightCitySelect = null;
    viewFightCourseSelect.setOnClickListener(null);
    viewFightCourseSelect = null;
    viewFightCourseBtn.setOnClickListener(null);
    viewFightCourseBtn = null;
  }
}
