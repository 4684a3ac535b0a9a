/*
 * Holds a chatroom's online head count in one public field.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 聊天室在线人数
 */
public class KKChatroomPeopleNum extends KKBaseMessage {
    public int number;
}
