/*
 * Assigns the result screen's five annotated view fields from a root view and clears them on
 * unbind. A missing or mistyped view fails binding with an exception naming the field, and unbind
 * works only once.
 */
package com.kk.user.presentation.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class LiveRechargeResultActivity_ViewBinding implements Unbinder {
  private LiveRechargeResultActivity target;

  @UiThread
  public LiveRechargeResultActivity_ViewBinding(LiveRechargeResultActivity target) {
    // Defaults the root to the window's decor view, which is the full inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRechargeResultActivity_ViewBinding(LiveRechargeResultActivity target, View source) {
    // Held so unbind can reach the activity's fields.
    this.target = target;

    target.iconResult = Utils.findRequiredViewAsType(source, R.id.icon_result, "field 'iconResult'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRechargeResultActivity target = this.target;
    // Fails on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconResult = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOk = null;
    target.tvRetry = null;
  }
}
