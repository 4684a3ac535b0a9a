/*
 * Bridges the RongIMClient connection-status callback to the library's own ConnectStatusListener.
 * One static call registers an anonymous listener on the client singleton. That listener maps each
 * SDK status to the matching library status, logs it and forwards it.
 */
package com.kk.chatroomlib.util;

import android.util.Log;

import com.kk.chatroomlib.callback.ConnectStatusListener;

import io.rong.imlib.RongIMClient;

/**
 * 设置连接状态变化监听
 *
 */

public class ConnectUtil {

    private static String TAG = "ConnectUtil";

    /**
     * Registers on RongIMClient.getInstance(). The given listener is captured by the callback and
     * is called without a null check for each of the five mapped statuses, so it must not be null.
     */
    public static void setConnectionStatusListener(final ConnectStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED://连接成功。
                        Log.e(TAG, "连接成功");
                        listener.onChange(ConnectStatusListener.ConnectionStatus.CONNECTED);
                        break;
                    case DISCONNECTED://断开连接。
                        Log.e(TAG, "断开连接");
                        listener.onChange(ConnectStatusListener.ConnectionStatus.DISCONNECTED);
                        break;
                    case CONNECTING://连接中。
                        Log.e(TAG, "连接中");
                        listener.onChange(ConnectStatusListener.ConnectionStatus.CONNECTING);
                        break;
                    case NETWORK_UNAVAILABLE://网络不可用。
                        Log.e(TAG, "网络不可用");
                        listener.onChange(ConnectStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                        Log.e(TAG, "用户账户在其他设备登录");
                        listener.onChange(ConnectStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                        break;
                    // Any other SDK status is dropped: nothing is logged and the listener is not
                    // notified.
                    default:
                        break;
                }

            }
        });
    }
}
