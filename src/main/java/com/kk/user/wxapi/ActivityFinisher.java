/*
 * Callback a share task uses to close its host screen when done.
 */
package com.kk.user.wxapi;

/**
 * 分享完毕后，回调接口。
 */
public interface ActivityFinisher {
    void finishActivity();
}
