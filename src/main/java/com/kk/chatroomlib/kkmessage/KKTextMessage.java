/*
 * Text chat message model; content holds text, userMode the sender.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 文本消息
 */
public class KKTextMessage extends KKBaseMessage {
    public String content;
}
