/*
 * Binds KKLessonPlanFrame's four @BindView fields. The constructor finds each id in source and
 * stores the view cast to its type, throwing if any is missing, and unbind sets them all to null.
 */
package com.kk.user.widget.kkmain.core;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class KKLessonPlanFrame_ViewBinding implements Unbinder {
  private KKLessonPlanFrame target;

  @UiThread
  public KKLessonPlanFrame_ViewBinding(KKLessonPlanFrame target) {
    // The frame is its own search root.
    this(target, target);
  }

  @UiThread
  public KKLessonPlanFrame_ViewBinding(KKLessonPlanFrame target, View source) {
    // target is kept only so unbind can reach the same fields.
    this.target = target;

    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.myselfSelectTitle = Utils.findRequiredViewAsType(source, R.id.myself_select_title, "field 'myselfSelectTitle'", TextView.class);
    target.myselfMoreTitle = Utils.findRequiredViewAsType(source, R.id.myself_more_title, "field 'myselfMoreTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKLessonPlanFrame target = this.target;
    // Only one unbind is allowed; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMore = null;
    target.mRecyclerView = null;
    target.myselfSelectTitle = null;
    target.myselfMoreTitle = null;
  }
}
