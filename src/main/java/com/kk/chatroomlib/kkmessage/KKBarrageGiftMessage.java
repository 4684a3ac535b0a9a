/*
 * Barrage gift model: gift id, name and count, plus sender.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 弹幕礼物消息
 */
public class KKBarrageGiftMessage extends KKBaseMessage {
    public String giftId;
    public String giftName;
    public int giftNumber;
}
