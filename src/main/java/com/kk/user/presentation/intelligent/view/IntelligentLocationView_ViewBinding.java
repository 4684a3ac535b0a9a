/*
 * Binds the title, the two clickable areas and the spinner of an IntelligentLocationView, routes
 * clicks on both areas to its onViewClicked, and undoes all of this on unbind. The two area views
 * are kept in fields so that unbind can remove their click listeners after the target's fields
 * have been cleared.
 */
package com.kk.user.presentation.intelligent.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentLocationView_ViewBinding implements Unbinder {
  private IntelligentLocationView target;

  private View locationDistrictView;
  private View allDistrictView;

  @UiThread
  public IntelligentLocationView_ViewBinding(IntelligentLocationView target) {
    this(target, target);
  }

  @UiThread
  public IntelligentLocationView_ViewBinding(final IntelligentLocationView target, View source) {
    this.target = target;

    // Each area is looked up once as a plain View, then cast for the target field, and that same
    // view receives the click handler.
    View view;
    target.intelligentTitleName = Utils.findRequiredViewAsType(source, R.id.intelligentTitleName, "field 'intelligentTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationDistrict, "field 'locationDistrict' and method 'onViewClicked'");
    target.locationDistrict = Utils.castView(view, R.id.locationDistrict, "field 'locationDistrict'", LinearLayout.class);
    locationDistrictView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allDistrict, "field 'allDistrict' and method 'onViewClicked'");
    target.allDistrict = Utils.castView(view, R.id.allDistrict, "field 'allDistrict'", LinearLayout.class);
    allDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppCompatSpinner = Utils.findRequiredViewAsType(source, R.id.mAppCompatSpinner, "field 'mAppCompatSpinner'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentLocationView target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intelligentTitleName = null;
    target.locationDistrict = null;
    target.allDistrict = null;
    target.mAppCompatSpinner = null;

    // Removing the listeners drops the handlers that still reference the target view.
    locationDistrictView.setOnClickListener(null);
    locationDistrictView = null;
    allDistrictView.setOnClickListener(null);
    allDistrictView = null;
  }
}
