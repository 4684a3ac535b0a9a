package com.tencent.tauth;

/**
 * Stand-in for QQ's UiError (com.tencent.tauth), which no registry serves: the error that a QQ
 * call hands to {@link IUiListener#onError}.
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
