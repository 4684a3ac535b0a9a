/*
 * Assigns MyCourseActivity's five @BindView fields, including the list, the blank-page views and
 * the buy button, by id from a view tree. unbind sets them back to null. The one-argument
 * constructor looks them up in the activity window's decor view. Each lookup fails if the id is
 * absent or the view has a different type. These fields have to be bound before findViews uses
 * recyclerView and tvBuyReduceCourse.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class MyCourseActivity_ViewBinding implements Unbinder {
  private MyCourseActivity target;

  @UiThread public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public MyCourseActivity_ViewBinding(MyCourseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", KKPullToRefreshView.class);
    target.ivBlankCenter = Utils.findRequiredViewAsType(source, R.id.iv_blank_center, "field 'ivBlankCenter'", ImageView.class);
    target.ivBlankBottom = Utils.findRequiredViewAsType(source, R.id.iv_blank_bottom, "field 'ivBlankBottom'", ImageView.class);
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
    target.tvBuyReduceCourse = Utils.findRequiredViewAsType(source, R.id.tvBuyReduceCourse, "field 'tvBuyReduceCourse'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    // target is nulled before the fields are cleared, so a repeated unbind throws
    // IllegalStateException instead of clearing fields twice.
    MyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBlankCenter = null;
    target.ivBlankBottom = null;
    target.rlBlank = null;
    target.tvBuyReduceCourse = null;
  }
}
