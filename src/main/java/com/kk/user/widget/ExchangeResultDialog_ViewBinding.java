/*
 * Assigns the dialog's four view fields by looking up their ids under a source view, and clears
 * them again on unbind. findRequiredViewAsType throws when an id is missing or the view has a
 * different type, so a layout without these ids fails at bind time.
 */
package com.kk.user.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.kk.user.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExchangeResultDialog_ViewBinding implements Unbinder {
  private ExchangeResultDialog target;

  @UiThread
  public ExchangeResultDialog_ViewBinding(ExchangeResultDialog target) {
    // Without an explicit source, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeResultDialog_ViewBinding(ExchangeResultDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
    target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tvResultContent'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeResultDialog target = this.target;
    // A second unbind throws; the dialog avoids this by nulling its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivResultIcon = null;
    target.tvResultContent = null;
    target.tvSubTitle = null;
  }
}
