/*
 * Defines a message carrying an id, three integers (counts, rank, level) and an extra string. It
 * has the same three forms as the other message types here: UTF-8 JSON through encode and the
 * byte[] constructor, and Android parcels through writeToParcel, the Parcel constructor and
 * CREATOR. The getters and setters at the end only read and write the fields.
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
 * The tag value is the object name the SDK uses to pick this class for incoming messages. The
 * class has to be registered with the client before payloads of this name can be decoded into it.
 */
@MessageTag(value = "wl:mxj", flag = MessageTag.ISCOUNTED)
public class ChatroomSingle extends MessageContent {
    private String id;
    private int counts;
    private int rank;
    private int level;
    private String extra;

    public ChatroomSingle() {
    }

    @Override
    public byte[] encode() {
        // Each key matches one the byte[] constructor looks for. put drops null strings such as an
        // unset id, so they arrive as null on the other side.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("counts", counts);
            jsonObject.put("rank", rank);
            jsonObject.put("level", level);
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five values are written in a fixed order that the Parcel constructor reads back one for
        // one, so ints and strings must stay in the same slots.
        ParcelUtils.writeToParcel(dest, this.id);
        ParcelUtils.writeToParcel(dest, this.counts);
        ParcelUtils.writeToParcel(dest, this.rank);
        ParcelUtils.writeToParcel(dest, this.level);
        ParcelUtils.writeToParcel(dest, this.extra);
    }

    /**
     * Fields whose keys are absent keep their defaults. For example, {"id":"a1","rank":3} gives id
     * "a1", rank 3, counts 0, level 0 and extra null. JSON errors are only logged.
     */
    public ChatroomSingle(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("id"))
                this.id = jsonObject.optString("id");
            if (jsonObject.has("counts"))
                this.counts = jsonObject.optInt("counts");
            if (jsonObject.has("rank"))
                this.rank = jsonObject.optInt("rank");
            if (jsonObject.has("level"))
                this.level = jsonObject.optInt("level");
            if (jsonObject.has("extra"))
                this.extra = jsonObject.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected ChatroomSingle(Parcel in) {
        this.id = ParcelUtils.readFromParcel(in);
        this.counts = ParcelUtils.readIntFromParcel(in);
        this.rank = ParcelUtils.readIntFromParcel(in);
        this.level = ParcelUtils.readIntFromParcel(in);
        this.extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Lets Android recreate ChatroomSingle objects and arrays of them from parcels.
     */
    public static final
    Creator<ChatroomSingle> CREATOR = new Creator<ChatroomSingle>() {
        @Override
        public ChatroomSingle createFromParcel(Parcel source) {
            return new ChatroomSingle(source);
        }

        @Override
        public ChatroomSingle[] newArray(int size) {
            return new ChatroomSingle[size];
        }
    };

    public int getCounts() {
        return counts;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public int getRank() {
        return rank;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
