package com.kk.chatroomlib.kkmessage;

/**
 * 下课
 */
public class KKClassEndMessage extends KKBaseMessage {
}
