/*
 * Binds the dialog's eight TextViews and two LinearLayouts to FightChangingCourseDialog's fields.
 * It routes clicks on both LinearLayouts to onViewClicked. The clickable views are also kept in
 * fields of their own, so unbind can detach their listeners after the dialog's fields are nulled.
 * The one-argument constructor searches the dialog window's decor view.
 */
package com.kk.user.presentation.fight.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class FightChangingCourseDialog_ViewBinding implements Unbinder {
  private FightChangingCourseDialog target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * click listeners.
   */
  private View yeahClickable;

  private View noClickable;

  @UiThread
  public FightChangingCourseDialog_ViewBinding(FightChangingCourseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FightChangingCourseDialog_ViewBinding(final FightChangingCourseDialog target,
      View source) {
    this.target = target;

    View view;
    target.changinTitle = Utils.findRequiredViewAsType(source, R.id.changin_title, "field 'changinTitle'", TextView.class);
    target.changinName = Utils.findRequiredViewAsType(source, R.id.changin_name, "field 'changinName'", TextView.class);
    target.changinCourseName = Utils.findRequiredViewAsType(source, R.id.changin_course_name, "field 'changinCourseName'", TextView.class);
    target.changinDate = Utils.findRequiredViewAsType(source, R.id.changin_date, "field 'changinDate'", TextView.class);
    target.changinMind = Utils.findRequiredViewAsType(source, R.id.changin_mind, "field 'changinMind'", TextView.class);
    target.changinDetails = Utils.findRequiredViewAsType(source, R.id.changin_details, "field 'changinDetails'", TextView.class);
    target.changinYeah = Utils.findRequiredViewAsType(source, R.id.changin_yeah, "field 'changinYeah'", TextView.class);
    // Looked up as a plain View first, so the same reference can take the click listener and be
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.changin_yeah_onclik, "field 'changinYeahOnclik' and method 'onViewClicked'");
    target.changinYeahOnclik = Utils.castView(view, R.id.changin_yeah_onclik, "field 'changinYeahOnclik'", LinearLayout.class);
    yeahClickable = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the first click's
    // re-enable step has run on the main thread, so a fast double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changinNo = Utils.findRequiredViewAsType(source, R.id.changin_no, "field 'changinNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changin_no_onclik, "field 'changinNoOnclik' and method 'onViewClicked'");
    target.changinNoOnclik = Utils.castView(view, R.id.changin_no_onclik, "field 'changinNoOnclik'", LinearLayout.class);
    noClickable = view;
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
    FightChangingCourseDialog target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changinTitle = null;
    target.changinName = null;
    target.changinCourseName = null;
    target.changinDate = null;
    target.changinMind = null;
    target.changinDetails = null;
    target.changinYeah = null;
    target.changinYeahOnclik = null;
    target.changinNo = null;
    target.changinNoOnclik = null;

    // Removing the listeners drops their hold on the dialog, which each anonymous listener keeps
    // through the final target parameter.
    yeahClickable.setOnClickListener(null);
    yeahClickable = null;
    noClickable.setOnClickListener(null);
    noClickable = null;
  }
}
