/*
 * Holds int codes for a message's delivery state: 0 for arrived, 1 for sent.
 */
package com.kk.chatroomlib.util;

/**
 * Description: 消息类型，消息已到达，消息已发送
 */

public class ImDictionary {
    public static final int MESSAGE_ARRIVED = 0;                //消息已到达
    public static final int MESSAGE_SENT = 1;                   //消息已发送
}
