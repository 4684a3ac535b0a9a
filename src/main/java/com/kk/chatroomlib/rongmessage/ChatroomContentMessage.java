/*
 * Base for messages whose payload is one text field, content, sent under the JSON key "content"
 * and kept first in the Parcel. Subclasses add the sender by writing it after calling super, both
 * in JSON and in the Parcel.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只带一段文字 content 的聊天室消息（系统消息、打赏榜、专家消息）共用的部分。
 */
public abstract class ChatroomContentMessage extends ChatroomBaseMessage {
    private String content;    //消息内容

    protected ChatroomContentMessage() {

    }

    protected ChatroomContentMessage(JSONObject jsonObject) {
        // A missing "content" key leaves content null.
        if (jsonObject.has("content"))
            this.content = jsonObject.optString("content");
    }

    protected ChatroomContentMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
    }

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        // org.json's put with a null value removes the key, so a null content is sent without
        // "content" and read back as null.
        jsonObject.put("content", content);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only content; subclasses append their own fields after calling super, in the
        // order their Parcel constructors read them.
        ParcelUtils.writeToParcel(dest, this.content);
    }
}
