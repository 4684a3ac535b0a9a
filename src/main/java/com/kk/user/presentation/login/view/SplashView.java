/*
 * Callbacks the splash presenter uses to pick the next screen, report a failed silent login and
 * deliver a downloaded splash ad file.
 */
package com.kk.user.presentation.login.view;

import com.kk.user.presentation.login.model.ResponseSplashResEntity;

public interface SplashView {

  void onGotoGuide();

  void onGotoGuideLogin();

  void onGotoBaseInfo(int from);

  void onGotoMainPage();

  void onLoginFailed();

  void getSplashResSuccess(ResponseSplashResEntity responseSplashResEntity, String filePath);
}
