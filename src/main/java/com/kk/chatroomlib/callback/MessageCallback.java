/*
 * Per-type handlers for incoming chat room events, with one method for each kind of message. Room
 * traffic (text, gift, export, barrage gift, join and quit) comes as a typed message plus an int
 * left value. Other notices, such as moderation, counts, class end and send errors, come with no
 * left value.
 */
package com.kk.chatroomlib.callback;

import com.kk.chatroomlib.kkmessage.KKBarrageGiftMessage;
import com.kk.chatroomlib.kkmessage.KKChatroomPeopleNum;
import com.kk.chatroomlib.kkmessage.KKExportMessage;
import com.kk.chatroomlib.kkmessage.KKGifMessage;
import com.kk.chatroomlib.kkmessage.KKQuitRoomMessage;
import com.kk.chatroomlib.kkmessage.KKTextMessage;
import com.kk.chatroomlib.kkmessage.KKUserBanMessage;
import com.kk.chatroomlib.kkmessage.KKUserBlockMessage;
import com.kk.chatroomlib.kkmessage.KKWelcomeMessage;

public interface MessageCallback extends BaseCallback {
    void textMessageCallback(int left, KKTextMessage msg);

    void giftMessageCallback(int left, KKGifMessage msg);


    void exportMessageCallback(int left, KKExportMessage msg);


    void barrageGiftMessageCallback(int left, KKBarrageGiftMessage msg);

    void joinChatRoom(int left, KKWelcomeMessage msg);

    void quitChatRoom(int left, KKQuitRoomMessage msg);

    /**
     * Ban and block notices carry no left value, unlike the room-traffic handlers above.
     */
    void bannedMessage(KKUserBanMessage msg);

    void blockMessage(KKUserBlockMessage msg);

    /**
     * System and reward notices arrive as plain strings, not typed message objects.
     */
    void systemMessage(String msg);

    void rewardList(String msg);

    void pepoleNumOfChatroom(KKChatroomPeopleNum kkChatroomPeopleNum);
    
    void endClass();

    /**
     * Send failures use a numeric code, whereas connect and join errors use strings.
     */
    void onSendMessageError(int errorCode);
}
