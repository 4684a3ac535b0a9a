/*
 * Reward list message whose content string holds the list as JSON array text. It adds no fields of
 * its own and relies on ChatroomContentMessage for the JSON key and the Parcel order.
 */
package com.kk.chatroomlib.rongmessage;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * 打赏榜，content 是 JSON 数组. The tag value is the object name both sides share.
 */
@MessageTag(value = "KKUser:CR:RewardList", flag = MessageTag.ISCOUNTED)
public class ChatroomRewardList extends ChatroomContentMessage {

    public ChatroomRewardList() {

    }

    public ChatroomRewardList(byte[] data) {
        // Parses the bytes, then takes "content" through the shared constructor; the array text is
        // not parsed here.
        super(parseJson(data));
    }

    protected ChatroomRewardList(Parcel in) {
        super(in);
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
