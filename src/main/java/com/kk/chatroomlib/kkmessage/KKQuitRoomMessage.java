package com.kk.chatroomlib.kkmessage;

/**
 * 用户退出聊天室
 */
public class KKQuitRoomMessage extends KKBaseMessage {
}
