/*
 * Signals success or failure of phone binding and of confirmation-code requests, with no payload.
 */
package com.kk.user.presentation.me.view;

public interface BindPhoneView {
	void bindPhoneSuccess();
	void bindPhoneFaild();
	void getConfirmCodeFaild();
	void getConfirmCodeSuccess();
}
