/*
 * Callback that receives scan results as a list of BleDeviceEntity items.
 */
package com.kk.ble_service.callback;

import com.kk.ble_service.business.entity.BleDeviceEntity;

import java.util.List;

public interface ScanResultListener {
    void OnScanResult(List<BleDeviceEntity> list);
}
