/*
 * ButterKnife binding for IntelligentTitleUnit: it finds the icon ImageView and the text TextView
 * by id under the source view and assigns both to the target. unbind nulls both fields and the
 * stored target. A missing view or a wrong type fails here when the binding is built.
 */
package com.kk.user.presentation.intelligent.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class IntelligentTitleUnit_ViewBinding implements Unbinder {
  private IntelligentTitleUnit target;

  @UiThread
  public IntelligentTitleUnit_ViewBinding(IntelligentTitleUnit target) {
    this(target, target);
  }

  @UiThread
  public IntelligentTitleUnit_ViewBinding(IntelligentTitleUnit target, View source) {
    this.target = target;

    target.unitTitleIcon = Utils.findRequiredViewAsType(source, R.id.unit_icon, "field 'unitTitleIcon'", ImageView.class);
    target.unitTitleText = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'unitTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentTitleUnit target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTitleIcon = null;
    target.unitTitleText = null;
  }
}
