/*
 * Abstract chat-room backend: subclasses supply init, connect, room join and quit, sending, and
 * callback registration. The base only stores the current user set through setCurrentUser. Adding
 * and removing master callbacks do nothing here, so a subclass that does not override them ignores
 * master callbacks.
 */
package com.kk.chatroomlib.strategy;

import android.content.Context;
import android.os.Handler;

import com.kk.chatroomlib.callback.ConnectCallBack;
import com.kk.chatroomlib.callback.JoinRoomCallback;
import com.kk.chatroomlib.callback.MessageCallback;
import com.kk.chatroomlib.callback.MessageMasterCallback;

import io.rong.imlib.model.UserInfo;

public abstract class ChatRoomStrategy {
    /**
     * Only state the base class holds; setCurrentUser writes it and getCurrentUser reads it.
     */
    private UserInfo mCurrentUser;

    public abstract void addCallBack(MessageCallback callback);

    public abstract void addEventHandler(Handler handler);

    public void addMasterMessageCallback(MessageMasterCallback callback) {

    }

    public abstract void connect(String token,final ConnectCallBack callback);

    public abstract String getCurrentRoomId();

    public UserInfo getCurrentUser() {
        return mCurrentUser;
    }

    public abstract void init(Context context,String appKey);

    public abstract void joinChatRoom(String chatroomId, int messageCount, final JoinRoomCallback callback);

    public abstract void logout();

    public abstract void quitChatRoom(final JoinRoomCallback callback);

    public abstract void removeEventCallback(MessageCallback callback);

    public abstract void removeEventHandler(Handler handler);

    public void removeEventMasterCallback(MessageMasterCallback callback) {

    }

    /**
     * Takes content as Object, leaving conversion to message content to the implementation.
     */
    public abstract void sendMessage(Object content);

    public void setCurrentUser(UserInfo currentUser) {
        mCurrentUser = currentUser;
    }
}
