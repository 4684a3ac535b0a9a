/*
 * Defines a like message carrying a count and a free-form extra string. It is encoded as UTF-8
 * JSON for the Rong SDK and rebuilt either from those bytes or from an Android Parcel.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object name under which the SDK sends this message type and maps incoming payloads back to it.
 */
@MessageTag(value = "RC:Chatroom:Like", flag = MessageTag.ISCOUNTED)
public class ChatroomLike extends MessageContent {
    private int counts;
    private String extra;

    @Override
    public byte[] encode() {
        // put drops a null extra, so the payload then carries only "counts" and decodes back to a
        // null extra.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("counts", counts);
            jsonObject.put("extra", extra);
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

    public int getCounts() {
        return counts;
    }

    public String getExtra() {
        return extra;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: counts first as an int, then extra.
        ParcelUtils.writeToParcel(dest, this.counts);
        ParcelUtils.writeToParcel(dest, this.extra);
    }

    public ChatroomLike() {
    }

    /**
     * Missing keys leave the defaults, so {"counts":5} yields counts 5 and extra null. Parse
     * errors are logged and leave the fields as they were.
     */
    public ChatroomLike(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("counts"))
                this.counts = jsonObject.optInt("counts");
            if (jsonObject.has("extra"))
                this.extra = jsonObject.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected ChatroomLike(Parcel in) {
        this.counts = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Required by Android to rebuild likes and arrays of likes from parcels.
     */
    public static final Creator<ChatroomLike> CREATOR = new Creator<ChatroomLike>() {
        @Override
        public ChatroomLike createFromParcel(Parcel source) {
            return new ChatroomLike(source);
        }

        @Override
        public ChatroomLike[] newArray(int size) {
            return new ChatroomLike[size];
        }
    };
}
