/*
 * Static entry point that builds outgoing messages, sends incoming Rong messages to callbacks and
 * converts objects to message content. All of it goes through one RongMessageBuilder that is
 * obtained from a MessageFactory and shared. Each of the three builder-backed methods creates the
 * factory and builder on first use and reuses them afterwards.
 */
package com.kk.chatroomlib.factory;

import com.kk.chatroomlib.callback.BaseCallback;
import com.kk.chatroomlib.enums.MessageType;
import com.kk.chatroomlib.kkmessage.KKBaseMessage;
import com.kk.chatroomlib.modle.UserMode;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class MessageCreater {

	private static UserMode mCurrentUserInfo;
	private static MessageFactory factory;
	private static RongMessageBuilder messageBuilder;

	public static KKBaseMessage createMessage(MessageType type, String... data) {
		if (factory == null) {
			factory = new MessageFactory();
			messageBuilder = factory
					.createMessageBuilder(RongMessageBuilder.class);
		}
		// The stored user model is passed in on every call and stays null until initUserInfo has
		// run.
		messageBuilder.initUserMode(mCurrentUserInfo);
		KKBaseMessage message = messageBuilder.buidMessage(type, data);
		return message;
	}
	
	
	public static void handleCallbackDetail(int left,BaseCallback callback,Message message){
		if (factory == null) {
			factory = new MessageFactory();
			messageBuilder = factory
					.createMessageBuilder(RongMessageBuilder.class);
		}
		messageBuilder.handleCallbackDetail(left, callback, message);
	}

	public static void initUserInfo(String id, String name,
			String portrait) {
		// Replaces the stored model, so later createMessage calls use the new id, name and
		// portrait.
		mCurrentUserInfo = new UserMode();
		mCurrentUserInfo.setId(id);
		mCurrentUserInfo.setName(name);
		mCurrentUserInfo.setPortrait(portrait);			
	}

	public static MessageContent transforMessage(Object object) {
		if (factory == null) {
			factory = new MessageFactory();
			messageBuilder = factory
					.createMessageBuilder(RongMessageBuilder.class);	
		}
		return messageBuilder.transforMessage(object);
	}

}
