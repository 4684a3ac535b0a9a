/*
 * Callbacks that open the code page with its response data, open verification, or redraw every
 * item.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyCodeResponseEntity;

public interface MyCodeView {
  // 跳转
  void goToMyCode(MyCodeResponseEntity myCodeResponseEntity);
  void goToVerifyCode();
  // 更新显示
  void refreshAllItem();
}
