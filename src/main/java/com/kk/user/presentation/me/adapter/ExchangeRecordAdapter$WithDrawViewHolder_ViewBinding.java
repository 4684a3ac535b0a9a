/*
 * Connects the four view fields of ExchangeRecordAdapter.WithDrawViewHolder to the views with
 * matching ids under the row view, and disconnects them on unbind. findRequiredViewAsType fails at
 * once when a view is absent or has another type. unbind throws if it is called a second time,
 * because the first call clears target.
 */
package com.kk.user.presentation.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExchangeRecordAdapter$WithDrawViewHolder_ViewBinding implements Unbinder {
  private ExchangeRecordAdapter.WithDrawViewHolder target;

  @UiThread
  public ExchangeRecordAdapter$WithDrawViewHolder_ViewBinding(
      ExchangeRecordAdapter.WithDrawViewHolder target, View source) {
    this.target = target;

    // These ids must match the @BindView ids declared in the holder class.
    target.tvName = Utils.findRequiredViewAsType(source, 2131297899, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131297913, "field 'tvTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, 2131297909, "field 'tvRight'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, 2131296795, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordAdapter.WithDrawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvRight = null;
    target.ivPic = null;
  }
}
