package com.kk.ble_service.callback;

/**
 * Connection changes; the connect flag tells whether the connect succeeded, the disconnect flag
 * whether the app itself ended the link.
 */
public interface ConnectStateListener {
    void OnConnectSuccess(boolean isSuccess);
    void OnDisConnect(boolean isActive);
}
