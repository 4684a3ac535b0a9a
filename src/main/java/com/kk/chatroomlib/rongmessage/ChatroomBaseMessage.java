/*
 * encode() lets the subclass fill a fresh JSONObject and returns its text as bytes. On the
 * receiving side parseJson turns the bytes back into an object, and subclasses pick their keys
 * from it. putUser and readUser keep the sender under the key "user", so every subclass that
 * carries a sender shares one format.
 */
package com.kk.chatroomlib.rongmessage;

import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天室自定义消息的共用部分：内容是 UTF-8 的 JSON。子类在 putJson 里写自己的键，在 byte[] 构造里
 * 用 parseJson 读回。每个子类保留自己的 @MessageTag、byte[] 构造和 CREATOR，SDK 按类登记和还原它们。
 */
public abstract class ChatroomBaseMessage extends MessageContent {

    /**
     * 写入本消息的 JSON 键，与 byte[] 构造读的键一致
     */
    protected abstract void putJson(JSONObject jsonObject) throws JSONException;

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            putJson(jsonObject);
        } catch (JSONException e) {
            // A JSONException only gets logged; encoding goes on with the keys already put, so the
            // message is sent with some fields missing.
            e.printStackTrace();
        }
        try {
            // For example a people count of 3 is sent as the bytes of {"number":3}.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * 发送者只在有用户信息时写入 "user"，收方须能处理没有发送者的消息
     */
    protected void putUser(JSONObject jsonObject) throws JSONException {
        if (getJSONUserInfo() != null) {
            jsonObject.putOpt("user", getJSONUserInfo());
        }
    }

    protected void readUser(JSONObject jsonObject) {
        if (jsonObject.has("user")) {
            // The sender is set only when the key is present; without it the user info keeps its
            // default.
            setUserInfo(parseJsonToUserInfo(jsonObject.optJSONObject("user")));
        }
    }

    /**
     * 收到的内容不是 JSON 时只记日志，给空对象，字段保持默认值
     */
    protected static JSONObject parseJson(byte[] data) {
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
