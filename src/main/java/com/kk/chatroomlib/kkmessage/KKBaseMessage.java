/*
 * Shared parent of the chatroom models, carrying only the sender field.
 */
package com.kk.chatroomlib.kkmessage;

import com.kk.chatroomlib.modle.UserMode;

/**
 * 聊天室消息的基类，userMode 是发送者
 */
public class KKBaseMessage {
    public UserMode userMode;
}
