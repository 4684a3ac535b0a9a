/*
 * ButterKnife binding for IntelligentTypeView: it finds the RecyclerView with id rv_date under the
 * source view and assigns it to the target. unbind clears the field and the stored target.
 */
package com.kk.user.presentation.intelligent.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentTypeView_ViewBinding implements Unbinder {
  private IntelligentTypeView target;

  @UiThread
  public IntelligentTypeView_ViewBinding(IntelligentTypeView target) {
    this(target, target);
  }

  @UiThread
  public IntelligentTypeView_ViewBinding(IntelligentTypeView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentTypeView target = this.target;
    // Calling unbind again after it has already run throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
