/*
 * Binds the six view fields of an AnnounceViewHolder to views found under a source view, and
 * clears them again on unbind. The constructor looks up each field with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or has the wrong type. unbind
 * nulls the same fields and can succeed only once per instance.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.widget.RatioLayout;

public class AnnounceRecyclerViewAdapter$AnnounceViewHolder_ViewBinding implements Unbinder {
  private AnnounceRecyclerViewAdapter.AnnounceViewHolder target;

  @UiThread
  public AnnounceRecyclerViewAdapter$AnnounceViewHolder_ViewBinding(
      AnnounceRecyclerViewAdapter.AnnounceViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a failed lookup can report which field it was.
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131298506, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131298104, "field 'tvDate'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, 2131296951, "field 'ivPic'", ImageView.class);
    target.rlPic = Utils.findRequiredViewAsType(source, 2131297656, "field 'rlPic'", RatioLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, 2131298111, "field 'tvDesc'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, 2131297263, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceRecyclerViewAdapter.AnnounceViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.ivPic = null;
    target.rlPic = null;
    target.tvDesc = null;
    target.llRoot = null;
  }
}
