package com.kk.user.callback;

/**
 * 登录状态和步骤的流程回调接口。
 */
public interface LoginFlowCallback extends LoginCallback {

	/** 跳转至绑定联系方式的界面 */
	public void onGotoBindTele();

	/** 登录失败 */
	void onLoginFailed(String msg);

	/** 登录失败 */
	public void onLoginFailed(int errorCode);

	/** 用户取消 */
	public void onUserCancel();

}
