/*
 * ButterKnife binding for IntelligentSelecteDateView: it finds the RecyclerView with id rv_date
 * under the source view, assigns it to the target's field, and clears that field again on unbind.
 */
package com.kk.user.presentation.intelligent.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentSelecteDateView_ViewBinding implements Unbinder {
  private IntelligentSelecteDateView target;

  @UiThread
  public IntelligentSelecteDateView_ViewBinding(IntelligentSelecteDateView target) {
    // Uses the target view itself as the root for the lookup.
    this(target, target);
  }

  @UiThread
  public IntelligentSelecteDateView_ViewBinding(IntelligentSelecteDateView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentSelecteDateView target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
