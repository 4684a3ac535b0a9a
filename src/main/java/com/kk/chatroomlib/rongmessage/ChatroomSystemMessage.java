/*
 * Chat-room system notice with no fields of its own. It is built empty for sending, from received
 * bytes that parseJson turns into JSON for the parent constructor, or from a Parcel through
 * CREATOR. The ISCOUNTED flag has the IM library store it and count it as unread.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 系统消息. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:SystemMessage", flag = MessageTag.ISCOUNTED)
public class ChatroomSystemMessage extends ChatroomContentMessage {

    public ChatroomSystemMessage() {

    }

    public ChatroomSystemMessage(byte[] data) {
        super(parseJson(data));
    }

    protected ChatroomSystemMessage(Parcel in) {
        super(in);
    }

    public static final Creator<ChatroomSystemMessage> CREATOR = new Creator<ChatroomSystemMessage>() {
        @Override
        public ChatroomSystemMessage createFromParcel(Parcel source) {
            return new ChatroomSystemMessage(source);
        }

        @Override
        public ChatroomSystemMessage[] newArray(int size) {
            return new ChatroomSystemMessage[size];
        }
    };
}
