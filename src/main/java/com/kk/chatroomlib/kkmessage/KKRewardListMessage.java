/*
 * Reward list model; content keeps the whole list as JSON text.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 打赏榜（JSON 数组）
 */
public class KKRewardListMessage extends KKBaseMessage {
    public String content;
}
