/*
 * Kinds of message the builder can create: enter, quit, text and gift.
 */
package com.kk.chatroomlib.enums;

public enum MessageType {
    ENTER,
    QUIT,
    TEXT,
    GIFT
}
