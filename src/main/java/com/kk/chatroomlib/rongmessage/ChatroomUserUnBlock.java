/*
 * Lift-block notice carrying only the target user's id, name and portrait from
 * ChatroomUserMessage. The byte constructor parses the payload and defers to the parent's JSON
 * constructor, and the Parcel constructor defers to the parent as well.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 解除封禁. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:UserUnBlock", flag = MessageTag.ISCOUNTED)
public class ChatroomUserUnBlock extends ChatroomUserMessage {

    public ChatroomUserUnBlock() {

    }

    public ChatroomUserUnBlock(byte[] data) {
        super(parseJson(data));
    }

    protected ChatroomUserUnBlock(Parcel in) {
        super(in);
    }

    public static final Creator<ChatroomUserUnBlock> CREATOR = new Creator<ChatroomUserUnBlock>() {
        @Override
        public ChatroomUserUnBlock createFromParcel(Parcel source) {
            return new ChatroomUserUnBlock(source);
        }

        @Override
        public ChatroomUserUnBlock[] newArray(int size) {
            return new ChatroomUserUnBlock[size];
        }
    };
}
