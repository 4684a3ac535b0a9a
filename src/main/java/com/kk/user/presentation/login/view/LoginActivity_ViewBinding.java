/*
 * Connects LoginActivity's six view fields to the views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view, and the two-argument constructor
 * looks up each id under the given root and assigns the typed view. unbind runs only once, because
 * it clears target before nulling the fields and a second call throws.
 */
package com.kk.user.presentation.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kk.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
	private LoginActivity target;

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LoginActivity_ViewBinding(LoginActivity target, View source) {
		this.target = target;

		// A missing id, or a view of another class, makes the lookup throw with the field name in
		// the message, so each of these ids must exist under the root being searched.
		target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
		target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
		target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'mBtLogin'", Button.class);
		target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
		target.mIvLoginWeChat = Utils.findRequiredViewAsType(source, R.id.iv_login_WeChat, "field 'mIvLoginWeChat'", ImageView.class);
		target.mTvLoginOther = Utils.findRequiredViewAsType(source, R.id.tv_login_other, "field 'mTvLoginOther'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes a repeated unbind fail at the check above instead of
		// nulling fields twice.
		this.target = null;

		target.mEtPhone = null;
		target.mEtPwd = null;
		target.mBtLogin = null;
		target.mTvForgetPwd = null;
		target.mIvLoginWeChat = null;
		target.mTvLoginOther = null;
	}
}
