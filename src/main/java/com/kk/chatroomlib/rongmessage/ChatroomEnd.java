/*
 * Class-end signal with no fields. It encodes to the empty JSON object "{}", its byte[]
 * constructor only runs parseJson on the content, and it writes and reads nothing in a Parcel.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

/**
 * 下课. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:End", flag = MessageTag.ISCOUNTED)
public class ChatroomEnd extends ChatroomBaseMessage {

    /**
     * No keys, so encode() produces the bytes of {}.
     */
    @Override
    protected void putJson(JSONObject jsonObject) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ChatroomEnd() {

    }

    public ChatroomEnd(byte[] data) {
        // 下课消息没有字段，只检查内容是 JSON
        parseJson(data);
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected ChatroomEnd(Parcel in) {
    }

    public static final Creator<ChatroomEnd> CREATOR = new Creator<ChatroomEnd>() {
        @Override
        public ChatroomEnd createFromParcel(Parcel source) {
            return new ChatroomEnd(source);
        }

        @Override
        public ChatroomEnd[] newArray(int size) {
            return new ChatroomEnd[size];
        }
    };
}
