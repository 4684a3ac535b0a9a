/*
 * Defines a gift chat message for the Rong IM SDK and carries it in three forms. encode turns the
 * fields into UTF-8 JSON for sending, and the byte[] constructor rebuilds them from received JSON.
 * writeToParcel, the Parcel constructor and CREATOR pass it between Android components. The gift
 * fields are plain get/set pairs. The sender's UserInfo, held by the MessageContent base, travels
 * in the JSON under "user" and in the parcel.
 */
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
 * The tag value is the object name the SDK maps to this class for incoming messages, so it must
 * match on every client.
 */
@MessageTag(value = "KKUser:CR:Gift", flag = MessageTag.ISCOUNTED)
public class ChatroomGift extends MessageContent {
    private String uuid;    //礼物uuid
    private String name;    //礼物名字
    private int number;     //礼物数量
    private int level;      //礼物等级
    private String animationUrl;     //动画资源
    private String thumbnailUrl;     //缩略图

    @Override
    public byte[] encode() {
        // Keys match the ones the byte[] constructor checks. put with a null value removes the
        // key, so an unset name is sent without a "name" key and decodes back to null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", uuid);
            jsonObject.put("name", name);
            jsonObject.put("number", number);
            jsonObject.put("level", level);
            jsonObject.put("animationUrl", animationUrl);
            jsonObject.put("thumbnailUrl", thumbnailUrl);
            // Sender info goes under "user" only when the base class holds one.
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

    public String getAnimationUrl() {
        return animationUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor reads the same seven values in
        // this order, so a field added or moved here must change there too.
        ParcelUtils.writeToParcel(dest, this.uuid);
        ParcelUtils.writeToParcel(dest, this.name);
        ParcelUtils.writeToParcel(dest, this.number);
        ParcelUtils.writeToParcel(dest, this.level);
        ParcelUtils.writeToParcel(dest, this.animationUrl);
        ParcelUtils.writeToParcel(dest, this.thumbnailUrl);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ChatroomGift() {

    }

    /**
     * A field is set only when its key is present, so {"number":3,"level":2} gives number 3, level
     * 2 and null uuid, name and URLs. A JSON error is only logged, and fields set before it keep
     * their values.
     */
    public ChatroomGift(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("uuid"))
                this.uuid = jsonObject.optString("uuid");
            if (jsonObject.has("name"))
                this.name = jsonObject.optString("name");
            if (jsonObject.has("number"))
                this.number = jsonObject.optInt("number");
            if (jsonObject.has("level"))
                this.level = jsonObject.optInt("level");
            if (jsonObject.has("animationUrl"))
                this.animationUrl = jsonObject.optString("animationUrl");
            if (jsonObject.has("thumbnailUrl"))
                this.thumbnailUrl = jsonObject.optString("thumbnailUrl");
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected ChatroomGift(Parcel in) {
        this.uuid = ParcelUtils.readFromParcel(in);
        this.name = ParcelUtils.readFromParcel(in);
        this.number = ParcelUtils.readIntFromParcel(in);
        this.level = ParcelUtils.readIntFromParcel(in);
        this.animationUrl = ParcelUtils.readFromParcel(in);
        this.thumbnailUrl = ParcelUtils.readFromParcel(in);
        // User info is read last, matching where writeToParcel wrote it, with UserInfo.class
        // telling ParcelUtils which type to build.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

    }

    /**
     * Android uses this to rebuild gifts from parcels and to size arrays of them.
     */
    public static final Creator<ChatroomGift> CREATOR = new Creator<ChatroomGift>() {
        @Override
        public ChatroomGift createFromParcel(Parcel source) {
            return new ChatroomGift(source);
        }

        @Override
        public ChatroomGift[] newArray(int size) {
            return new ChatroomGift[size];
        }
    };
}
