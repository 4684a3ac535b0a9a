package com.kk.ble_service.callback;

/**
 * Connection changes; the flag tells whether that connect or disconnect succeeded.
 */
public interface ConnectStateListener {
    void OnConnectSuccess(boolean isSuccess);
    void OnDisConnect(boolean isSuccess);
}
