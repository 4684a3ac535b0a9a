/*
 * Callback reporting the result of a token-based connect, with string error codes.
 */
package com.kk.chatroomlib.callback;

public interface ConnectCallBack {
    void onTokenIncorrect();

    void connectSuccess(String userid);
    
    void connectError(String code);
}
