package com.tencent.tauth;

/**
 * Stand-in for QQ's IUiListener (com.tencent.tauth), which no registry serves: the callback of
 * QQ sign-in and share calls.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
