/*
 * Puts the exchange-code screen's three views into the activity's fields by id and clears them on
 * unbind. Click listeners are not set here; the activity attaches them itself in findViews.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.replace.R;

public class VerifyExchangeCodeActivity_ViewBinding implements Unbinder {
  private VerifyExchangeCodeActivity target;

  @UiThread
  public VerifyExchangeCodeActivity_ViewBinding(VerifyExchangeCodeActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyExchangeCodeActivity_ViewBinding(VerifyExchangeCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing or the view has a
    // different type.
    target.etExchangeCode = Utils.findRequiredViewAsType(source, R.id.et_exchange_code, "field 'etExchangeCode'", EditText.class);
    target.tvExchangeRightNow = Utils.findRequiredViewAsType(source, R.id.tv_exchange_right_now, "field 'tvExchangeRightNow'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyExchangeCodeActivity target = this.target;
    // Nulling target below makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExchangeCode = null;
    target.tvExchangeRightNow = null;
    target.ivClear = null;
  }
}
