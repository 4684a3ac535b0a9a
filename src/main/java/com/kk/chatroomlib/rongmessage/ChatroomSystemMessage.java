package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:SystemMessage", flag = MessageTag.ISCOUNTED)
public class ChatroomSystemMessage extends MessageContent {
    private String content;    //消息内容

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.content);
    }

    public ChatroomSystemMessage() {

    }

    public ChatroomSystemMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content"))
                this.content = jsonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected ChatroomSystemMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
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
