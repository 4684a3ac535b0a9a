/*
 * Block or unblock notice about a user: id, name and portrait.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 用户封禁（type 1）/解除封禁（type 2）
 */
public class KKUserBlockMessage extends KKBaseMessage {
    public String id;
    public String name;
    public String portrait;
    public int type;
}
