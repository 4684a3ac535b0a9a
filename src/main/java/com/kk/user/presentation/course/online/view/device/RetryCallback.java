/*
 * Actions that DeviceConnectDialog triggers from its retry and ignore buttons.
 */
package com.kk.user.presentation.course.online.view.device;

/**
 * 重新连接的通知
 *
 */

public interface RetryCallback {

     void retryConnectDevices();

     void ignore();

}
