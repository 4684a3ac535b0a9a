/*
 * Binds BindPhoneActivity's five @BindView fields to the views of its layout, and clears them
 * again. The one-argument constructor searches the window decor view, and the two-argument one
 * searches a given root. Each id must exist there as the declared widget class, or
 * findRequiredViewAsType throws IllegalStateException naming the field. unbind nulls the stored
 * target and each bound field, and a second call throws.
 */
package com.kk.user.presentation.me.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Requires the activity's content view to be set already, since lookups start at the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirmCode = Utils.findRequiredViewAsType(source, R.id.et_confirm_code, "field 'etConfirmCode'", EditText.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        target.tvConfirmBind = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bind, "field 'tvConfirmBind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNum = null;
        target.etPassword = null;
        target.etConfirmCode = null;
        target.tvSendCode = null;
        target.tvConfirmBind = null;
    }
}
