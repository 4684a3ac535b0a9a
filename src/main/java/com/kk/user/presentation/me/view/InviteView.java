/*
 * Callbacks for an invite screen that receive the invite details, a QR code URL, or an error
 * message string.
 */
package com.kk.user.presentation.me.view;

import com.kk.user.presentation.me.model.InviteInfoEntity;

public interface InviteView {

  /**
   * 获取邀请信息成功
   */
  void onGetInviteInfoOk(InviteInfoEntity inviteInfoEntity);

  /**
   * 获取二维码成功
   */
  void onGetQrCodeOk(String url);

  void onGetDataError(String str);

}
