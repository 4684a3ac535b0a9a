/*
 * Callbacks for device connection progress; count is the running total of devices connected.
 */
package com.kk.user.device.connect;

import com.kk.user.presentation.course.online.view.device.DeviceType;

public interface DeviceConnectListener {
    void connecting(DeviceType deviceType);
    void connectSuccess(DeviceType deviceType, boolean isSuccess, int count);
    void disconnect();
}
