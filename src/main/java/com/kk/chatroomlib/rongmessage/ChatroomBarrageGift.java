/*
 * Custom IM message for a barrage gift, carrying gift id, name and count plus the optional sender.
 * The base encode() turns the keys written by putJson into JSON bytes, and the byte[] constructor
 * reads them back when a message arrives. Between Android components the message is written to a
 * Parcel and rebuilt through CREATOR. Both paths must keep the same key names and field order.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕礼物. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:BarrageGift", flag = MessageTag.ISCOUNTED)
public class ChatroomBarrageGift extends ChatroomBaseMessage {
    private String giftId;    //礼物id
    private String giftName;    //礼物名字
    private int giftNumber;    //礼物数量

    /**
     * Writes giftId, giftName and giftNumber under their own names, then the sender under "user";
     * the byte[] constructor reads the same keys.
     */
    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("giftId", giftId);
        jsonObject.put("giftName", giftName);
        jsonObject.put("giftNumber", giftNumber);
        putUser(jsonObject);
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is giftId, giftName, giftNumber, user info, and the Parcel constructor
        // reads in that order, so a new field must be added at the same place in both.
        ParcelUtils.writeToParcel(dest, this.giftId);
        ParcelUtils.writeToParcel(dest, this.giftName);
        ParcelUtils.writeToParcel(dest, this.giftNumber);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ChatroomBarrageGift() {

    }

    public ChatroomBarrageGift(byte[] data) {
        JSONObject jsonObject = parseJson(data);
        // Each missing key leaves its field at the default (null or 0). Content that is not JSON
        // gives an empty object, so every field stays default.
        if (jsonObject.has("giftId"))
            this.giftId = jsonObject.optString("giftId");
        if (jsonObject.has("giftName"))
            this.giftName = jsonObject.optString("giftName");
        if (jsonObject.has("giftNumber"))
            this.giftNumber = jsonObject.optInt("giftNumber");
        readUser(jsonObject);
    }

    protected ChatroomBarrageGift(Parcel in) {
        this.giftId = ParcelUtils.readFromParcel(in);
        this.giftName = ParcelUtils.readFromParcel(in);
        this.giftNumber = ParcelUtils.readIntFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Rebuilds a message from a Parcel through the Parcel constructor.
     */
    public static final Creator<ChatroomBarrageGift> CREATOR = new Creator<ChatroomBarrageGift>() {
        @Override
        public ChatroomBarrageGift createFromParcel(Parcel source) {
            return new ChatroomBarrageGift(source);
        }

        @Override
        public ChatroomBarrageGift[] newArray(int size) {
            return new ChatroomBarrageGift[size];
        }
    };
}
