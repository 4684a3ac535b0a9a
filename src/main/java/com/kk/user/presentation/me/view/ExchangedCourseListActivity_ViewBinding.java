/*
 * Looks up the exchanged-course page's pull-to-refresh list and its blank-state image, text and
 * container in a view tree, and assigns them onto an ExchangedCourseListActivity. unbind nulls
 * those four fields again and may run only once.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class ExchangedCourseListActivity_ViewBinding implements Unbinder {
  private ExchangedCourseListActivity target;

  @UiThread
  public ExchangedCourseListActivity_ViewBinding(ExchangedCourseListActivity target) {
    // Uses the window's decor view as the tree, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangedCourseListActivity_ViewBinding(ExchangedCourseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", KKPullToRefreshView.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangedCourseListActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBlank = null;
    target.tvBlank = null;
    target.llBlank = null;
  }
}
