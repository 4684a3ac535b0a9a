/*
 * Online head count of a chatroom, carried as one int with no sender. JSON holds only the key
 * "number", and the Parcel holds only that int. The byte[] constructor and the Parcel constructor
 * each restore it, and a missing value gives 0.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室在线人数. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:PeopleNum", flag = MessageTag.ISCOUNTED)
public class ChatroomPeopleNum extends ChatroomBaseMessage {
    private int number;    //在线人数

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        // Always written, including 0, so a receiver can tell an empty room apart from a missing
        // key.
        jsonObject.put("number", number);
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the number; this message carries no user info in either form.
        ParcelUtils.writeToParcel(dest, this.number);
    }

    public ChatroomPeopleNum() {

    }

    public ChatroomPeopleNum(byte[] data) {
        JSONObject jsonObject = parseJson(data);
        // Missing key or non-JSON content leaves 0. optInt also accepts a numeric string, so
        // {"number":"12"} gives 12.
        if (jsonObject.has("number"))
            this.number = jsonObject.optInt("number");
    }

    protected ChatroomPeopleNum(Parcel in) {
        this.number = ParcelUtils.readIntFromParcel(in);
    }

    public static final Creator<ChatroomPeopleNum> CREATOR = new Creator<ChatroomPeopleNum>() {
        @Override
        public ChatroomPeopleNum createFromParcel(Parcel source) {
            return new ChatroomPeopleNum(source);
        }

        @Override
        public ChatroomPeopleNum[] newArray(int size) {
            return new ChatroomPeopleNum[size];
        }
    };
}
