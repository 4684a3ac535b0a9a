/*
 * Binds the single checkbox of a CommentTagAdapter.ViewHolder from a row view and clears it again
 * on unbind. A second unbind throws IllegalStateException because target is nulled on the first.
 */
package com.kk.user.presentation.course.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class CommentTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentTagAdapter.ViewHolder target;

  @UiThread
  public CommentTagAdapter$ViewHolder_ViewBinding(CommentTagAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if cb_content is missing from source or is not a CheckBox.
    target.mCbContent = Utils.findRequiredViewAsType(source, R.id.cb_content, "field 'mCbContent'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbContent = null;
  }
}
