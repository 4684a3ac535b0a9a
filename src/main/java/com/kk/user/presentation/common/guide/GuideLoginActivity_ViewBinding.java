/*
 * Butter Knife binding that finds the WeChat button, the other-login button and the login
 * container by id, casts each to its type and stores it in GuideLoginActivity's fields.
 * findRequiredViewAsType throws if a required view is absent from the layout.
 */
package com.kk.user.presentation.common.guide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class GuideLoginActivity_ViewBinding implements Unbinder {
  private GuideLoginActivity target;

  @UiThread
  public GuideLoginActivity_ViewBinding(GuideLoginActivity target) {
    // Searches the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideLoginActivity_ViewBinding(GuideLoginActivity target, View source) {
    this.target = target;

    target.mTvLoginWeChat = Utils.findRequiredViewAsType(source, R.id.tv_login_wechat, "field 'mTvLoginWeChat'", TextView.class);
    target.mTvLoginOther = Utils.findRequiredViewAsType(source, R.id.tv_login_other, "field 'mTvLoginOther'", TextView.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideLoginActivity target = this.target;
    // target is nulled once, so a repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoginWeChat = null;
    target.mTvLoginOther = null;
    target.mLlLogin = null;
  }
}
