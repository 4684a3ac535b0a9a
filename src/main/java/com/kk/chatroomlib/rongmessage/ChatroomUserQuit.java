/*
 * Notice that a user left the chat room; its only content is the base class's user info. JSON
 * encoding goes through putUser and decoding through readUser. The Parcel form holds that info as
 * one UserInfo object, read back with setUserInfo. writeToParcel and the Parcel constructor must
 * stay symmetric: one UserInfo written, one read.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户退出聊天室. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:UserQuit", flag = MessageTag.ISCOUNTED)
public class ChatroomUserQuit extends ChatroomBaseMessage {

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        putUser(jsonObject);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ChatroomUserQuit() {

    }

    public ChatroomUserQuit(byte[] data) {
        readUser(parseJson(data));
    }

    protected ChatroomUserQuit(Parcel in) {
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<ChatroomUserQuit> CREATOR = new Creator<ChatroomUserQuit>() {
        @Override
        public ChatroomUserQuit createFromParcel(Parcel source) {
            return new ChatroomUserQuit(source);
        }

        @Override
        public ChatroomUserQuit[] newArray(int size) {
            return new ChatroomUserQuit[size];
        }
    };
}
