/*
 * Ban notice that adds a duration to the target user's id, name and portrait from
 * ChatroomUserMessage. Each serialization path keeps the parent's fields first and duration after
 * them. putJson calls super before adding duration, and the Parcel written by writeToParcel is
 * read back in that same order by the Parcel constructor.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户禁言. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:UserBan", flag = MessageTag.ISCOUNTED)
public class ChatroomUserBan extends ChatroomUserMessage {
    private long duration;    //禁言时长

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        super.putJson(jsonObject);
        jsonObject.put("duration", duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent strings must be written before the long, because the Parcel constructor runs
        // super(in) first; swapping the order would misread every field.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.duration);
    }

    public ChatroomUserBan() {

    }

    public ChatroomUserBan(byte[] data) {
        // Goes through the private JSON constructor so duration is read as well; a payload without
        // "duration" leaves it at 0.
        this(parseJson(data));
    }

    private ChatroomUserBan(JSONObject jsonObject) {
        super(jsonObject);
        if (jsonObject.has("duration"))
            this.duration = jsonObject.optLong("duration");
    }

    protected ChatroomUserBan(Parcel in) {
        super(in);
        this.duration = ParcelUtils.readLongFromParcel(in);
    }

    public static final Creator<ChatroomUserBan> CREATOR = new Creator<ChatroomUserBan>() {
        @Override
        public ChatroomUserBan createFromParcel(Parcel source) {
            return new ChatroomUserBan(source);
        }

        @Override
        public ChatroomUserBan[] newArray(int size) {
            return new ChatroomUserBan[size];
        }
    };
}
