/*
 * Callback that receives a BLEActionReceiveResultEntity together with the DeviceType it belongs
 * to.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.BLEActionReceiveResultEntity;
import com.kk.ble_service.command.DeviceType;

public interface ReceiveResultListener {
    void onReceiveRestltData(BLEActionReceiveResultEntity data, DeviceType device);
}
