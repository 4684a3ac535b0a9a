/*
 * Lift-ban notice with the same user fields and wire format as ChatroomUserMessage and no
 * duration. Received bytes are parsed to JSON and passed to the parent constructor, and Parcel
 * handling is entirely the parent's.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 解除禁言. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:UserUnBan", flag = MessageTag.ISCOUNTED)
public class ChatroomUserUnBan extends ChatroomUserMessage {

    public ChatroomUserUnBan() {

    }

    public ChatroomUserUnBan(byte[] data) {
        super(parseJson(data));
    }

    protected ChatroomUserUnBan(Parcel in) {
        super(in);
    }

    public static final Creator<ChatroomUserUnBan> CREATOR = new Creator<ChatroomUserUnBan>() {
        @Override
        public ChatroomUserUnBan createFromParcel(Parcel source) {
            return new ChatroomUserUnBan(source);
        }

        @Override
        public ChatroomUserUnBan[] newArray(int size) {
            return new ChatroomUserUnBan[size];
        }
    };
}
