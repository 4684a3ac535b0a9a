package com.kk.ble_service.callback;

import com.kk.ble_service.command.DeviceType;

public interface DataReceiveListener {
    /**
     * Delivers the received bytes together with the sender's MAC and its DeviceType.
     */
    void OnDataReceive(byte[] data,String mac,DeviceType device);
}
