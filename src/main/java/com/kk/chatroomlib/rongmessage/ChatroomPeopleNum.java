package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室在线人数. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:PeopleNum", flag = MessageTag.ISCOUNTED)
public class ChatroomPeopleNum extends MessageContent {
    private int number;    //在线人数

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("number", number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.number);
    }

    public ChatroomPeopleNum() {

    }

    public ChatroomPeopleNum(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("number"))
                this.number = jsonObject.optInt("number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
