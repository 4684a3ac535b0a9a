/*
 * Callbacks a screen implements for avatar upload results, loading dialogs and device-bind checks.
 */
package com.kk.user.presentation.personal.view;

public interface AvatarUploadView {
    void uploadFailed();

    void uploadSuccess();
    void showLoadingDialog(int type);
    void refreshAvatar();
    void chechDeviceBindResult(boolean isOk);
    void checkDeviceBindFail(String errorMsg);
}
