/*
 * Plain bean for a chatroom user: string id, name and portrait, plus a MessageContentType carrying
 * the extra platform and robot fields. Each field has a plain getter and setter, with no checks.
 */
package com.kk.chatroomlib.modle;

/**
 * 聊天室里的用户：id、昵称、头像和附加信息
 */
public class UserMode {
    private String id;
    private String name;
    private String portrait;
    private MessageContentType extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public MessageContentType getExtra() {
        return extra;
    }

    public void setExtra(MessageContentType extra) {
        this.extra = extra;
    }
}
