package com.umeng.message;

/**
 * Stand-in for Umeng push's registration callback, which no registry serves.
 */
public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
