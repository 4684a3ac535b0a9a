/*
 * Finds the intelligent-course page's type, location, date, content and date-picker views by id
 * under a root view, stores them in the activity's fields, and clears those fields on unbind. The
 * single-argument constructor uses the window's decor view as root, so the activity's layout must
 * be set first. A missing id, or a view of the wrong class, throws an error naming the field.
 */
package com.kk.user.presentation.intelligent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.presentation.fight.view.CourseDatePickers;
import com.kk.user.presentation.intelligent.view.IntelligentContentDisplay;
import com.kk.user.presentation.intelligent.view.IntelligentLocationView;
import com.kk.user.presentation.intelligent.view.IntelligentSelecteDateView;
import com.kk.user.presentation.intelligent.view.IntelligentTypeView;

public class KKIntelligentCourse_ViewBinding implements Unbinder {
  private KKIntelligentCourse target;

  @UiThread
  public KKIntelligentCourse_ViewBinding(KKIntelligentCourse target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKIntelligentCourse_ViewBinding(KKIntelligentCourse target, View source) {
    this.target = target;

    target.intelligentTypeView = Utils.findRequiredViewAsType(source, R.id.intelligent_type_view, "field 'intelligentTypeView'", IntelligentTypeView.class);
    target.intelligentLocationView = Utils.findRequiredViewAsType(source, R.id.intelligent_location, "field 'intelligentLocationView'", IntelligentLocationView.class);
    target.intelligentSelecteDateView = Utils.findRequiredViewAsType(source, R.id.intelligent_date, "field 'intelligentSelecteDateView'", IntelligentSelecteDateView.class);
    target.intelligentContentDisplay = Utils.findRequiredViewAsType(source, R.id.intelligent_content, "field 'intelligentContentDisplay'", IntelligentContentDisplay.class);
    // The activity later positions these pickers and sets their date titles, so the view must be a
    // CourseDatePickers and not a plain View.
    target.courseDatePickers = Utils.findRequiredViewAsType(source, R.id.date_pickers, "field 'courseDatePickers'", CourseDatePickers.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKIntelligentCourse target = this.target;
    // Only the first unbind succeeds, because the stored target is what marks the bindings as
    // still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, the activity's view fields are null, so callbacks that arrive later have to
    // null-check them, as the popup's dismiss listener does.
    target.intelligentTypeView = null;
    target.intelligentLocationView = null;
    target.intelligentSelecteDateView = null;
    target.intelligentContentDisplay = null;
    target.courseDatePickers = null;
  }
}
