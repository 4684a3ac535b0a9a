/*
 * Block notice whose content is only the target-user fields of ChatroomUserMessage. Received bytes
 * go through parseJson to the parent's JSON constructor, and Parcel reading and writing are the
 * parent's, so only the tag sets it apart.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 用户封禁. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:UserBlock", flag = MessageTag.ISCOUNTED)
public class ChatroomUserBlock extends ChatroomUserMessage {

    public ChatroomUserBlock() {

    }

    public ChatroomUserBlock(byte[] data) {
        super(parseJson(data));
    }

    protected ChatroomUserBlock(Parcel in) {
        super(in);
    }

    public static final Creator<ChatroomUserBlock> CREATOR = new Creator<ChatroomUserBlock>() {
        @Override
        public ChatroomUserBlock createFromParcel(Parcel source) {
            return new ChatroomUserBlock(source);
        }

        @Override
        public ChatroomUserBlock[] newArray(int size) {
            return new ChatroomUserBlock[size];
        }
    };
}
