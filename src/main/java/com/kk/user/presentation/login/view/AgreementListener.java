/*
 * Receives the user's answer to an agreement prompt: accept or refuse.
 */
package com.kk.user.presentation.login.view;

public interface AgreementListener {

  void clickAgree();

  void clickRefuse();
}
