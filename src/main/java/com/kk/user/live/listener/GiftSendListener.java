/*
 * Callback interface with two actions: retry a gift send, or close.
 */
package com.kk.user.live.listener;

/**
 * 礼物发送回调
 */
public interface GiftSendListener {
    void retrySendGift();
    
    void close();
}
