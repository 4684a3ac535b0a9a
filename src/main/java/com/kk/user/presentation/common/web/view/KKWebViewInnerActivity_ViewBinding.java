/*
 * Looks up the three views of KKWebViewInnerActivity by id and writes them into its
 * package-visible fields, then clears them on unbind. The one-argument constructor searches from
 * the window's decor view; a missing id or a view of another type throws, and the message names
 * the field.
 */
package com.kk.user.presentation.common.web.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;
import com.kk.user.widget.KKWebView;

public class KKWebViewInnerActivity_ViewBinding implements Unbinder {
  private KKWebViewInnerActivity target;

  @UiThread
  public KKWebViewInnerActivity_ViewBinding(KKWebViewInnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKWebViewInnerActivity_ViewBinding(KKWebViewInnerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", KKWebView.class);
    target.mLayoutParent = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent'");
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKWebViewInnerActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the activity is no longer reachable from this binding.
    this.target = null;

    target.mWebView = null;
    target.mLayoutParent = null;
    target.mTvError = null;
  }
}
