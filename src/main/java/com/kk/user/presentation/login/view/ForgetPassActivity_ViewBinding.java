/*
 * Connects ForgetPassActivity's five view fields to the views in its layout and clears them again.
 * The one-argument constructor uses the window's decor view as the root to search. The
 * two-argument constructor looks up each id under that root and stores the typed view in the
 * matching field, and unbind nulls those fields.
 */
package com.kk.user.presentation.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
	private ForgetPassActivity target;

	@UiThread
	public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ForgetPassActivity_ViewBinding(ForgetPassActivity target,
	                                      View source) {
		this.target = target;

		// Each lookup throws, naming the field in its message, if the id is missing or the view
		// has another type, so a layout that drops one of these views fails here.
		target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
		target.mEdtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mEdtNewPwd'", EditText.class);
		target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_smsCode, "field 'mEdtSmsCode'", EditText.class);
		target.mBtnConfer = Utils.findRequiredViewAsType(source, R.id.btn_confer, "field 'mBtnConfer'", Button.class);
		target.mTvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_smsCode, "field 'mTvSmsCode'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ForgetPassActivity target = this.target;
		// target is cleared before the fields, so a second unbind call always hits this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEdtPhone = null;
		target.mEdtNewPwd = null;
		target.mEdtSmsCode = null;
		target.mBtnConfer = null;
		target.mTvSmsCode = null;
	}
}
