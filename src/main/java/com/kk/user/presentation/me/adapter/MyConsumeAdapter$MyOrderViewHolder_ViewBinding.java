/*
 * Looks up the five views of a consumption row holder in the item view and stores them in the
 * holder, and unbind clears them. A second unbind throws because the target is already null.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyConsumeAdapter$MyOrderViewHolder_ViewBinding implements Unbinder {
  private MyConsumeAdapter.MyOrderViewHolder target;

  @UiThread
  public MyConsumeAdapter$MyOrderViewHolder_ViewBinding(MyConsumeAdapter.MyOrderViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view found is of another type, and
    // names the field in the message.
    target.mConsumeName = Utils.findRequiredViewAsType(source, 2131296474, "field 'mConsumeName'", TextView.class);
    target.mConsumePics = Utils.findRequiredViewAsType(source, 2131296476, "field 'mConsumePics'", TextView.class);
    target.mConsumePic = Utils.findRequiredViewAsType(source, 2131296475, "field 'mConsumePic'", ImageView.class);
    target.mConsumeData = Utils.findRequiredViewAsType(source, 2131296473, "field 'mConsumeData'", TextView.class);
    target.mIvRightBlack = Utils.findRequiredViewAsType(source, 2131296974, "field 'mIvRightBlack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsumeAdapter.MyOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.mConsumeName = null;
    target.mConsumePics = null;
    target.mConsumePic = null;
    target.mConsumeData = null;
    target.mIvRightBlack = null;
  }
}
