/*
 * Abstract contract for building typed messages from string data, taking the current user model,
 * and turning an object into Rong message content.
 */
package com.kk.chatroomlib.factory;

import com.kk.chatroomlib.enums.MessageType;
import com.kk.chatroomlib.kkmessage.KKBaseMessage;
import com.kk.chatroomlib.modle.UserMode;

import io.rong.imlib.model.MessageContent;

public abstract class MessageBuilder {

    public abstract KKBaseMessage buidMessage(MessageType type, String... data);

    public abstract UserMode initUserMode(UserMode mode);

    public abstract MessageContent transforMessage(Object mode);

}
