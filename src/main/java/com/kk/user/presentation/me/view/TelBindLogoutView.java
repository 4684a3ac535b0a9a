/*
 * Reports whether a phone number is bound, passing the number when it is, and the outcome of a
 * logout.
 */
package com.kk.user.presentation.me.view;

public interface TelBindLogoutView {
	void NoBindTel();
	void HasBindTel(String tel);
	void QueryTelBindFail();
	void logoutSuccess();
	void logoutFaild();
}
