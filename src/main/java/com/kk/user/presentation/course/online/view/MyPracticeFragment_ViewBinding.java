/*
 * Binds MyPracticeFragment's list and empty-state layout from a given root view and sets both to
 * null on unbind; unlike the activity binding it only takes an explicit source view.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

public class MyPracticeFragment_ViewBinding implements Unbinder {
  private MyPracticeFragment target;

  @UiThread
  public MyPracticeFragment_ViewBinding(MyPracticeFragment target, View source) {
    // Kept so unbind can clear the same fragment's fields.
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", SwipeMenuListView.class);
    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.recycler_no_date = Utils.findRequiredViewAsType(source, R.id.recycler_no_date, "field 'recycler_no_date'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPracticeFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.recycler_no_date = null;
  }
}
