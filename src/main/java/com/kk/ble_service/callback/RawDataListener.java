/*
 * Callback that receives byte arrays as they are, without parsing.
 */
package com.kk.ble_service.callback;

public interface RawDataListener {
    void OnDataReceive(byte[] data);
}
