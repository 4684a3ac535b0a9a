/*
 * Binds MyPracticeActivity's list field to the view with id listview and sets it back to null on
 * unbind.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.swipelistview.SwipeMenuListView;

public class MyPracticeActivity_ViewBinding implements Unbinder {
  private MyPracticeActivity target;

  @UiThread
  public MyPracticeActivity_ViewBinding(MyPracticeActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPracticeActivity_ViewBinding(MyPracticeActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists or it is not a SwipeMenuListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", SwipeMenuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPracticeActivity target = this.target;
    // Calling unbind twice throws; the target reference is dropped before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
