/*
 * Butter Knife binding for VideoDetailActivity: the constructor looks up seven views by id under a
 * root view and stores them in the activity's fields, and unbind sets those fields back to null.
 */
package com.kk.user.presentation.course.online.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;
import com.kk.user.widget.KKAppBar;
import com.kk.user.widget.ptr.KKPullToRefreshView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name only labels that error.
    target.tvStartPractice = Utils.findRequiredViewAsType(source, R.id.tvStartPractice, "field 'tvStartPractice'", TextView.class);
    target.tvfinishPercent = Utils.findRequiredViewAsType(source, R.id.tvfinishPercent, "field 'tvfinishPercent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.flStart = Utils.findRequiredViewAsType(source, R.id.flStart, "field 'flStart'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", KKPullToRefreshView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.kkToolbar = Utils.findRequiredViewAsType(source, R.id.kkToolbar, "field 'kkToolbar'", KKAppBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding stops referencing
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartPractice = null;
    target.tvfinishPercent = null;
    target.progressBar = null;
    target.flStart = null;
    target.recyclerView = null;
    target.rlRoot = null;
    target.kkToolbar = null;
  }
}
