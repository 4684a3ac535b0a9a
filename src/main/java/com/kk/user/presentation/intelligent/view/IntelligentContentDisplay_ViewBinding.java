/*
 * Fills the RecyclerView and default image fields of an IntelligentContentDisplay from its view
 * tree, and clears them again on unbind.
 */
package com.kk.user.presentation.intelligent.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentContentDisplay_ViewBinding implements Unbinder {
  private IntelligentContentDisplay target;

  @UiThread
  public IntelligentContentDisplay_ViewBinding(IntelligentContentDisplay target) {
    this(target, target);
  }

  @UiThread
  public IntelligentContentDisplay_ViewBinding(IntelligentContentDisplay target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.class_default_pic, "field 'defaultPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentContentDisplay target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.defaultPic = null;
  }
}
