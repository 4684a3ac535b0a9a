/*
 * Callbacks a registration presenter uses to run the code countdown and report success.
 */
package com.kk.user.presentation.login.view;

public interface RegisterView {

  void startTimer();

  void onModifySuccess();

  void resetTimer();

}
