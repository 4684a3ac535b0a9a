/*
 * Connects ExperienceDetailActivity's annotated view fields and click method to real views. The
 * constructor looks up each required view by id in source, the window's decor view by default,
 * assigns it to the matching field and gives the class-tab image a listener that calls
 * onViewClicked. unbind clears those fields and that listener.
 */
package com.kk.user.presentation.course.offline.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ExperienceDetailActivity_ViewBinding implements Unbinder {
  private ExperienceDetailActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View classTabView;

  @UiThread
  public ExperienceDetailActivity_ViewBinding(ExperienceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceDetailActivity_ViewBinding(final ExperienceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llActiveDetail = Utils.findRequiredViewAsType(source, R.id.ll_active_detail, "field 'llActiveDetail'", LinearLayout.class);
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tv_attend, "field 'tvAttend'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_pay_parent, "field 'rlParent'", RelativeLayout.class);
    // Looked up as a plain View first because it serves both the mClassTabIv field and the
    // onViewClicked method.
    view = Utils.findRequiredView(source, R.id.kk_video_classTab_iv, "field 'mClassTabIv' and method 'onViewClicked'");
    target.mClassTabIv = Utils.castView(view, R.id.kk_video_classTab_iv, "field 'mClassTabIv'", ImageView.class);
    classTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.llActiveDetail = null;
    target.tvAttend = null;
    target.rlParent = null;
    target.mClassTabIv = null;

    classTabView.setOnClickListener(null);
    classTabView = null;
  }
}
