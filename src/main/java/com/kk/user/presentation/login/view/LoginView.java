/*
 * Callbacks for a login screen: success, failure message, phone binding or profile setup.
 */
package com.kk.user.presentation.login.view;

public interface LoginView {

  void onGotoBindTele();

  /**
   * 登录成功
   */
  void onLoginSuccess();

  void onLoginFailed(String msg);

  void onGotoBaseInfo(int from);
}
