/*
 * Connects each @BindView field of GymDetailActivity to its view and later clears it. The
 * two-argument constructor looks up every id under the given root. The lookups through
 * findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong type.
 * unbind can run only once: it nulls the target reference and then each field.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.carous.CarouselBanner;

public class GymDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings cleared.
   */
  private GymDetailActivity target;

  @UiThread
  public GymDetailActivity_ViewBinding(GymDetailActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GymDetailActivity_ViewBinding(GymDetailActivity target, View source) {
    this.target = target;

    // The name string is used in the exception message when the view is absent or has another
    // type.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", CarouselBanner.class);
    target.tvGymName = Utils.findRequiredViewAsType(source, R.id.tv_gym_name, "field 'tvGymName'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvMethodTitle = Utils.findRequiredViewAsType(source, R.id.tv_method_title, "field 'tvMethodTitle'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.llArrivalTitle = Utils.findRequiredViewAsType(source, R.id.ll_arrival_title, "field 'llArrivalTitle'", LinearLayout.class);
    target.llCoachList = Utils.findRequiredViewAsType(source, R.id.ll_coach_list, "field 'llCoachList'", LinearLayout.class);
    target.tvLookCourse = Utils.findRequiredViewAsType(source, R.id.tv_look_course, "field 'tvLookCourse'", TextView.class);
    target.rlNavigation = Utils.findRequiredViewAsType(source, R.id.rl_navigation, "field 'rlNavigation'", RelativeLayout.class);
    target.tvNavigationName = Utils.findRequiredViewAsType(source, R.id.tv_navigation_name, "field 'tvNavigationName'", TextView.class);
    // No type check or cast is needed, because navigationLine is a plain View.
    target.navigationLine = Utils.findRequiredView(source, R.id.navigation_line, "field 'navigationLine'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GymDetailActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binder no longer holds the activity.
    this.target = null;

    target.cbBanner = null;
    target.tvGymName = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.tvMethodTitle = null;
    target.tvMethod = null;
    target.llArrivalTitle = null;
    target.llCoachList = null;
    target.tvLookCourse = null;
    target.rlNavigation = null;
    target.tvNavigationName = null;
    target.navigationLine = null;
    target.tvDistance = null;
  }
}
