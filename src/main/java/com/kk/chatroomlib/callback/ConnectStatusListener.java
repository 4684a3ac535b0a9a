/*
 * Listener told of connection status changes, using one of five states from the nested enum.
 */
package com.kk.chatroomlib.callback;

public interface ConnectStatusListener {

    enum ConnectionStatus {
        CONNECTED,
        DISCONNECTED,
        CONNECTING,
        NETWORK_UNAVAILABLE,
        KICKED_OFFLINE_BY_OTHER_CLIENT
    }

    /**
     * 连接状态发生变化
     * @param status
     */
    void onChange(ConnectionStatus status);
}
