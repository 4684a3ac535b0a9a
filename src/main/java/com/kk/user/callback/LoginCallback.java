package com.kk.user.callback;

import com.kk.user.presentation.login.model.ResponseLoginEntity;

/**
 * 登录状态回调接口。
 */
public interface LoginCallback {

	/** 登录成功 */
	public void onLoginSuccess(ResponseLoginEntity entity);

	/** 登录失败 */
	public void onLoginFailed();

}
