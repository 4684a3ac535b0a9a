/*
 * Implements the chat-room strategy on RongIMClient. init starts the SDK, installs the receive
 * listener and registers the custom message classes. connect, joinChatRoom, quitChatRoom and
 * logout forward to the client and relay results to the caller's callback. Incoming messages and
 * successful sends go, tagged 0 or 1, to every registered MessageCallback and
 * MessageMasterCallback through MessageCreater, while send failures go to MessageCallbacks only.
 * joinChatRoom stores the room id that sendMessage and quitChatRoom use, so a room has to be
 * joined before either is called.
 */
package com.kk.chatroomlib.strategy;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.kk.chatroomlib.callback.ConnectCallBack;
import com.kk.chatroomlib.callback.JoinRoomCallback;
import com.kk.chatroomlib.callback.MessageCallback;
import com.kk.chatroomlib.callback.MessageMasterCallback;
import com.kk.chatroomlib.factory.MessageCreater;
import com.kk.chatroomlib.rongmessage.ChatroomBarrageGift;
import com.kk.chatroomlib.rongmessage.ChatroomEnd;
import com.kk.chatroomlib.rongmessage.ChatroomExpertMessage;
import com.kk.chatroomlib.rongmessage.ChatroomGift;
import com.kk.chatroomlib.rongmessage.ChatroomPeopleNum;
import com.kk.chatroomlib.rongmessage.ChatroomRewardList;
import com.kk.chatroomlib.rongmessage.ChatroomSystemMessage;
import com.kk.chatroomlib.rongmessage.ChatroomUserBan;
import com.kk.chatroomlib.rongmessage.ChatroomUserBlock;
import com.kk.chatroomlib.rongmessage.ChatroomUserQuit;
import com.kk.chatroomlib.rongmessage.ChatroomUserUnBan;
import com.kk.chatroomlib.rongmessage.ChatroomUserUnBlock;
import com.kk.chatroomlib.rongmessage.ChatroomWelcome;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class RongChatroomKit extends ChatRoomStrategy {
    private static final String TAG = "wl";
    public static final int MESSAGE_SEND_ERROR = -1;

    /**
     * Static, so every instance shares the last room passed to joinChatRoom; it stays null until
     * that call.
     */
    private static String currentRoomId;
    private MessageContent msgContentNew, sendMessage;
    /**
     * Listener lists are static and shared across instances, so registrations outlive the object
     * that made them until they are removed.
     */
    private static ArrayList<Handler> eventHandlerList = new ArrayList<Handler>();
    private static ArrayList<MessageCallback> callbackList = new ArrayList<>();
    private static ArrayList<MessageMasterCallback> masterCallbacks = new ArrayList<>();


    /**
     * Installed in init; each incoming message goes through handleCallback.
     */
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(final Message message, int i) {
            Log.e(TAG, "onReceived: " + message.getContent());
            // 0 marks a received message
            handleCallback(0, message);
            return false;
        }
    };

    /**
     * Plain callbacks are served before master callbacks. Each listener gets its own
     * MessageCreater.handleCallbackDetail call with the same direction code and message.
     */
    private void handleCallback(int messageTypeReceive, Message message) {
        for (MessageCallback callback : callbackList) {
            MessageCreater.handleCallbackDetail(messageTypeReceive, callback, message);
        }
        for (MessageMasterCallback callback : masterCallbacks) {
            MessageCreater.handleCallbackDetail(messageTypeReceive, callback, message);
        }
    }

    /**
     * Only the numeric error code reaches listeners, and only those in callbackList.
     */
    private void handleErrorCallback(int messageSendError, Message message, RongIMClient.ErrorCode errorCode) {
        for (MessageCallback callback : callbackList) {
            callback.onSendMessageError(errorCode.getValue());
        }
    }

    @Override
    public void addCallBack(MessageCallback callback) {
        // The contains check keeps a callback from being added twice, which would deliver each
        // message to it twice.
        if (!callbackList.contains(callback))
            callbackList.add(callback);
    }

    @Override
    public void addEventHandler(Handler handler) {
        if (!eventHandlerList.contains(handler))
            eventHandlerList.add(handler);
    }

    @Override
    public void addMasterMessageCallback(MessageMasterCallback callback) {
        super.addMasterMessageCallback(callback);
        if (!masterCallbacks.contains(callback)) {
            masterCallbacks.add(callback);
        }
    }

    @Override
    public void connect(String token, final ConnectCallBack callback) {
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                callback.onTokenIncorrect();
            }

            @Override
            public void onSuccess(String s) {
                callback.connectSuccess(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: " + errorCode.getMessage()+"---"+errorCode.getValue());
                callback.connectError(errorCode.getMessage());
            }
        });
    }

    @Override
    public String getCurrentRoomId() {
        return currentRoomId;
    }

    @Override
    public UserInfo getCurrentUser() {
        return super.getCurrentUser();
    }

    @Override
    public void init(Context context,String appKey) {
        Log.e(TAG, "init: ");
        RongIMClient.init(context,appKey);
        RongIMClient.setOnReceiveMessageListener(onReceiveMessageListener);
        registerMessageType(ChatroomWelcome.class);
        registerMessageType(ChatroomBarrageGift.class);
        registerMessageType(ChatroomGift.class);
        registerMessageType(ChatroomUserQuit.class);
        registerMessageType(ChatroomUserBan.class);
        registerMessageType(ChatroomUserUnBan.class);
        registerMessageType(ChatroomUserBlock.class);
        registerMessageType(ChatroomUserUnBlock.class);
        registerMessageType(ChatroomEnd.class);
        registerMessageType(ChatroomPeopleNum.class);
        registerMessageType(ChatroomRewardList.class);
        registerMessageType(ChatroomSystemMessage.class);
        registerMessageType(ChatroomExpertMessage.class);
    }

    @Override
    public void joinChatRoom(String chatroomId, int messageCount, final JoinRoomCallback callback) {
        // The id is stored before the SDK answers, so it holds the requested room even if the join
        // fails; messageCount goes straight to the SDK.
        currentRoomId = chatroomId;
        RongIMClient.getInstance().joinChatRoom(currentRoomId, messageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError(errorCode.getMessage());
            }
        });
    }

    @Override
    public void logout() {
        RongIMClient.getInstance().logout();
    }

    @Override
    public void quitChatRoom(final JoinRoomCallback callback) {
        Log.e(TAG, "quitChatRoom: "+currentRoomId);
        // Quits whatever room joinChatRoom last stored; currentRoomId is not cleared afterwards.
        RongIMClient.getInstance().quitChatRoom(currentRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError_quit: "+errorCode.getValue()+"---"+errorCode.getMessage());
                callback.onError(errorCode.getMessage());
            }
        });
    }

    /**
     * A class without a MessageTag annotation is not registered. The exception is only logged, so
     * the remaining registrations in init still run.
     */
    public void registerMessageType(Class<? extends MessageContent> tClass) {
        try {
            RongIMClient.registerMessageType(tClass);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeEventCallback(MessageCallback callback) {
        if (callbackList.contains(callback)) {
            callbackList.remove(callback);
        }
    }

    @Override
    public void removeEventHandler(Handler handler) {
        // ArrayList.remove does nothing when the handler is absent, so no contains check is
        // needed.
        eventHandlerList.remove(handler);
    }

    @Override
    public void removeEventMasterCallback(MessageMasterCallback callback) {
        super.removeEventMasterCallback(callback);
        masterCallbacks.remove(callback);
    }

    @Override
    public void sendMessage(Object content) {
        // MessageCreater turns the caller's object into SDK content. The result is kept in a field
        // and wrapped as a CHATROOM message addressed to currentRoomId.
        sendMessage = MessageCreater.transforMessage(content);
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM,sendMessage );
        Log.e(TAG, "sendMessage: " + message.getObjectName());
        // The two null arguments leave push content and push data unset. onAttached is empty, so
        // only success or error reaches the listeners.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // 1 marks a sent message
                Log.e(TAG, "onSuccess: " + message.getContent().toString()+"type== 1");
                handleCallback(1, message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "onError: " + errorCode.getValue());
                handleErrorCallback(1, message, errorCode);
            }
        });
    }

    @Override
    public void setCurrentUser(UserInfo user) {
        super.setCurrentUser(user);
    }


}
