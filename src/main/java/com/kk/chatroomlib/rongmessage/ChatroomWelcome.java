/*
 * Notice that a user entered the chat room, built the same way as ChatroomUserQuit, so only the
 * tag lets a receiver tell the two apart. JSON goes through putUser and readUser. The Parcel form
 * holds one UserInfo, written from getUserInfo and restored with setUserInfo. Writing and reading
 * must stay in step.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户进入聊天室. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:Welcome", flag = MessageTag.ISCOUNTED)
public class ChatroomWelcome extends ChatroomBaseMessage {

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        putUser(jsonObject);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ChatroomWelcome() {

    }

    public ChatroomWelcome(byte[] data) {
        readUser(parseJson(data));
    }

    protected ChatroomWelcome(Parcel in) {
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<ChatroomWelcome> CREATOR = new Creator<ChatroomWelcome>() {
        @Override
        public ChatroomWelcome createFromParcel(Parcel source) {
            return new ChatroomWelcome(source);
        }

        @Override
        public ChatroomWelcome[] newArray(int size) {
            return new ChatroomWelcome[size];
        }
    };
}
