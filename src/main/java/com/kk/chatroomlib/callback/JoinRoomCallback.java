/*
 * Reports whether joining a room worked, with a string code on failure.
 */
package com.kk.chatroomlib.callback;

public interface JoinRoomCallback {
    void onSuccess();
    void onError(String code);
}
