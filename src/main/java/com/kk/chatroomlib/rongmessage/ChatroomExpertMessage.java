package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家（教练）消息. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:ExpertMessage", flag = MessageTag.ISCOUNTED)
public class ChatroomExpertMessage extends MessageContent {
    private String content;    //消息内容

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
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
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ChatroomExpertMessage() {

    }

    public ChatroomExpertMessage(byte[] data) {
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
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected ChatroomExpertMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<ChatroomExpertMessage> CREATOR = new Creator<ChatroomExpertMessage>() {
        @Override
        public ChatroomExpertMessage createFromParcel(Parcel source) {
            return new ChatroomExpertMessage(source);
        }

        @Override
        public ChatroomExpertMessage[] newArray(int size) {
            return new ChatroomExpertMessage[size];
        }
    };
}
