/*
 * Declares one method for a successful upload and no callback for failure.
 */
package com.kk.user.presentation.course.custom.view;

/**
 * 上传服务器的回调
 */
public interface UploadCallback {

    void onUpLoadSuccess();
}
