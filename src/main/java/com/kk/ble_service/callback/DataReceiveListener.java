package com.kk.ble_service.callback;

import com.kk.ble_service.command.DeviceType;

public interface DataReceiveListener {
    /**
     * Delivers the received bytes together with their hex text and the sender's DeviceType.
     */
    void OnDataReceive(byte[] data,String hexLine,DeviceType device);
}
