/*
 * Looks up each view of a code row holder in the given item view, stores it in the holder's
 * fields, and clears those fields again on unbind. The constructor must run before the holder is
 * bound to data. unbind works only once, since a second call finds no target and throws.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCodeAdapter$MyCodeViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose view fields are filled. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private MyCodeAdapter.MyCodeViewHolder target;

  @UiThread
  public MyCodeAdapter$MyCodeViewHolder_ViewBinding(MyCodeAdapter.MyCodeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the source view, or the view found is not
    // of the given type, the lookup throws with the field named in its message.
    target.tvCode = Utils.findRequiredViewAsType(source, 2131298037, "field 'tvCode'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, 2131298550, "field 'tvUse'", TextView.class);
    target.tvGiving = Utils.findRequiredViewAsType(source, 2131298181, "field 'tvGiving'", TextView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, 2131298552, "field 'tvUsed'", TextView.class);
    target.tvViewDetail = Utils.findRequiredViewAsType(source, 2131298563, "field 'tvViewDetail'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, 2131298144, "field 'tvEndTime'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, 2131297193, "field 'llContent'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, 2131297263, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCodeAdapter.MyCodeViewHolder target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so any later call
    // fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvUse = null;
    target.tvGiving = null;
    target.tvUsed = null;
    target.tvViewDetail = null;
    target.tvEndTime = null;
    target.llContent = null;
    target.llRoot = null;
  }
}
