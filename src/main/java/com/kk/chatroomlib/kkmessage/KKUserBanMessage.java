/*
 * Mute or unmute notice about one user, naming id, name, portrait and mute length.
 */
package com.kk.chatroomlib.kkmessage;

/**
 * 用户禁言（type 1）/解除禁言（type 2）
 */
public class KKUserBanMessage extends KKBaseMessage {
    public String id;
    public String name;
    public String portrait;
    public long duration;  //禁言时长
    public int type;
}
