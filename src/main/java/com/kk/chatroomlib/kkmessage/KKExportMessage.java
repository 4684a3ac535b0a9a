/*
 * Expert message model; its only own field is the text content.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 专家（教练）消息
 */
public class KKExportMessage extends KKBaseMessage {
    public String content;
}
