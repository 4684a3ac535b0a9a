/*
 * Callbacks for a code check that receive a verified response with the entered content, a
 * successful code fetch, or an error message.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.MyCodeResponseEntity;
import com.kk.user.presentation.me.model.VerifyCodeResponseEntity;

public interface VerifyCodeView {
  //校验验证码成功
  void onVerifyCodeOk(VerifyCodeResponseEntity verifyCodeResponseEntity, String content);
  //获取验证码成功
  void onGetedCodeOk(MyCodeResponseEntity myCodeResponseEntity);
  // 获取数据错误
  void onGetDataError(String str);
}
