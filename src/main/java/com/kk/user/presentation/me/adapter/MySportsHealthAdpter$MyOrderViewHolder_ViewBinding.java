/*
 * Wires a MySportsHealthAdpter.MyOrderViewHolder to its row views. The constructor looks up three
 * views by id in the source view and stores them on the holder, and unbind clears them again. The
 * holder's fields are only usable between these two calls.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class MySportsHealthAdpter$MyOrderViewHolder_ViewBinding implements Unbinder {
  private MySportsHealthAdpter.MyOrderViewHolder target;

  @UiThread
  public MySportsHealthAdpter$MyOrderViewHolder_ViewBinding(MySportsHealthAdpter.MyOrderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout change surfaces here at bind time.
    target.item_sports_name = Utils.findRequiredViewAsType(source, R.id.item_sports_name, "field 'item_sports_name'", TextView.class);
    target.item_sports_time = Utils.findRequiredViewAsType(source, R.id.item_sports_time, "field 'item_sports_time'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySportsHealthAdpter.MyOrderViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_sports_name = null;
    target.item_sports_time = null;
    target.ll_root = null;
  }
}
