/*
 * Binds the four annotated view fields of EditCircleCommentActivity to views found under a root
 * view, and sets them back to null on unbind.
 */
package com.kk.user.presentation.discovery.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class EditCircleCommentActivity_ViewBinding implements Unbinder {
  private EditCircleCommentActivity target;

  @UiThread
  public EditCircleCommentActivity_ViewBinding(EditCircleCommentActivity target) {
    // Shorter form that searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCircleCommentActivity_ViewBinding(EditCircleCommentActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is not found, and the
    // typed lookups also check the view's class.
    target.viewBlank = Utils.findRequiredView(source, R.id.rl_comment_blank, "field 'viewBlank'");
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_comment_send, "field 'tvSend'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_edit_comment_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCircleCommentActivity target = this.target;
    // A second unbind throws here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBlank = null;
    target.etComment = null;
    target.tvSend = null;
    target.llRoot = null;
  }
}
