/*
 * Callbacks that report whether a modification succeeded or failed, without any data.
 */
package com.kk.user.presentation.me.view;

public interface ModifyResultView {
  //修改成功
  void modifySuccess();

  //修改失败
  void modifyFaild();
}
