/*
 * Plain bean for a chatroom user's extra info, holding the sending platform and robot flag as ints
 * with getters and setters.
 */
package com.kk.chatroomlib.modle;

/**
 * 用户信息的附加字段（JSON）：发送平台和是否机器人
 */
public class MessageContentType {
    private int platform;   //发送平台
    private int isRB;       //是否机器人

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getIsRB() {
        return isRB;
    }

    public void setIsRB(int isRB) {
        this.isRB = isRB;
    }
}
