/*
 * Binds RegisterActivity's annotated view fields by looking up each id in a root view and casting
 * it to the field's type, and clears them again on unbind.
 */
package com.kk.user.presentation.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {

  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted name identifies the
    // field when it does not.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", EditText.class);
    target.mTextGetSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_get_sms_code, "field 'mTextGetSmsCode'", TextView.class);
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mTvUserPrivacyProtocol = Utils
        .findRequiredViewAsType(source, R.id.tv_user_privacy_protocol, "field 'mTvUserPrivacyProtocol'", TextView.class);
    target.mTvServiceProtocol = Utils.findRequiredViewAsType(source, R.id.tv_service_protocol, "field 'mTvServiceProtocol'", TextView.class);
    target.mBtRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'mBtRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind throws instead of clearing fields twice;
    // @CallSuper requires overrides to call this.
    RegisterActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEdtPhone = null;
    target.mEdtPwd = null;
    target.mEdtSmsCode = null;
    target.mTextGetSmsCode = null;
    target.mCbAgree = null;
    target.mTvUserPrivacyProtocol = null;
    target.mTvServiceProtocol = null;
    target.mBtRegister = null;
  }
}
