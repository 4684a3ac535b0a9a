/*
 * System message model; its only own field is the text content.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 系统消息
 */
public class KKSystemMessage extends KKBaseMessage {
    public String content;
}
