/*
 * Lets logic push a toast message or an operation result code to UI.
 */
package com.kk.user.callback;

/**
 * 回调结果给UI
 * 
 */
public interface UiCallback {
    void showToast(String msg);

    void updateResult(int operatorCode);
}
