/*
 * Expert (coach) message: the content text from ChatroomContentMessage plus the optional sender.
 * JSON carries "content" and then "user". In a Parcel, content comes first and the user info after
 * it. The byte[] constructor parses once and passes the same object to both readers.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专家（教练）消息. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:ExpertMessage", flag = MessageTag.ISCOUNTED)
public class ChatroomExpertMessage extends ChatroomContentMessage {

    @Override
    protected void putJson(JSONObject jsonObject) throws JSONException {
        // Content key first, then the sender under "user" when one is set.
        super.putJson(jsonObject);
        putUser(jsonObject);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Content first from super, then the user info; the Parcel constructor reads them in this
        // order.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public ChatroomExpertMessage() {

    }

    public ChatroomExpertMessage(byte[] data) {
        // Parses the bytes once and hands the object to the private constructor, so the content
        // and sender reads both see the same JSON.
        this(parseJson(data));
    }

    private ChatroomExpertMessage(JSONObject jsonObject) {
        super(jsonObject);
        readUser(jsonObject);
    }

    protected ChatroomExpertMessage(Parcel in) {
        super(in);
        // Must come after super(in), which consumes the content string.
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
