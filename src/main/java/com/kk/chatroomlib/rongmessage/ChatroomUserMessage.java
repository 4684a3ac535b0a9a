/*
 * Shared base for user-targeted notices, holding three strings that travel as the JSON keys
 * userId, userName and portraitUri and as three Parcel strings. The JSON constructor sets only
 * keys that are present, so a missing key leaves its field null. Subclasses with extra fields must
 * call super in putJson and writeToParcel, and read the parent's Parcel part first.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 禁言、封禁及其解除消息共用的被处理用户：id、昵称、头像。
 */
public abstract class ChatroomUserMessage extends ChatroomBaseMessage {
    private String userId;    //用户id
    private String userName;    //昵称
    private String portraitUri;    //头像

    protected ChatroomUserMessage() {

    }

    protected ChatroomUserMessage(JSONObject jsonObject) {
        if (jsonObject.has("userId"))
            this.userId = jsonObject.optString("userId");
        if (jsonObject.has("userName"))
            this.userName = jsonObject.optString("userName");
        if (jsonObject.has("portraitUri"))
            this.portraitUri = jsonObject.optString("portraitUri");
    }

    protected ChatroomUserMessage(Parcel in) {
        // The read order must match writeToParcel exactly: id, then name, then portrait.
        this.userId = ParcelUtils.readFromParcel(in);
        this.userName = ParcelUtils.readFromParcel(in);
        this.portraitUri = ParcelUtils.readFromParcel(in);
    }

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        // With org.json, putting a null value removes the key, so unset fields are left out of the
        // JSON rather than sent as null.
        jsonObject.put("userId", userId);
        jsonObject.put("userName", userName);
        jsonObject.put("portraitUri", portraitUri);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.userId);
        ParcelUtils.writeToParcel(dest, this.userName);
        ParcelUtils.writeToParcel(dest, this.portraitUri);
    }
}
