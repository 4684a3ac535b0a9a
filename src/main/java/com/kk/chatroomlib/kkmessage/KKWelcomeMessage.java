package com.kk.chatroomlib.kkmessage;

/**
 * 用户进入聊天室
 */
public class KKWelcomeMessage extends KKBaseMessage {
}
