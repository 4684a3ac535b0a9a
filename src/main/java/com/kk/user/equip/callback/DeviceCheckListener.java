/*
 * Receives a device update check result, plus separate bare success and failure signals.
 */
package com.kk.user.equip.callback;

import com.kk.user.presentation.equip.model.DeviceCheckUpdateResult;

public interface DeviceCheckListener {

    void checkDeviceResult(DeviceCheckUpdateResult result);

    void onSuccess();

    void onFailed();
}
