/*
 * Callback contract for connection results and disconnects, each carrying the FastBle device
 * concerned.
 */
package com.kk.ble_service.callback;

import com.clj.fastble.data.BleDevice;

public interface BleConnectListener {
    void OnConnectSuccess(boolean isSuccess, BleDevice bleDevice);

    void OnDisConnect(boolean isActive, BleDevice bleDevice);
}
