package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏榜，content 是 JSON 数组. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:RewardList", flag = MessageTag.ISCOUNTED)
public class ChatroomRewardList extends MessageContent {
    private String content;    //打赏榜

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

    public ChatroomRewardList() {

    }

    public ChatroomRewardList(byte[] data) {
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

    protected ChatroomRewardList(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
    }

    public static final Creator<ChatroomRewardList> CREATOR = new Creator<ChatroomRewardList>() {
        @Override
        public ChatroomRewardList createFromParcel(Parcel source) {
            return new ChatroomRewardList(source);
        }

        @Override
        public ChatroomRewardList[] newArray(int size) {
            return new ChatroomRewardList[size];
        }
    };
}
