/*
 * Lazily created singleton that forwards connect and current-user calls to a swappable chat room
 * strategy. init or setStrategy must run first, because until then the strategy is null and
 * connect or setCurrentUser would throw NullPointerException.
 */
package com.kk.chatroomlib.context;

import android.content.Context;

import com.kk.chatroomlib.callback.ConnectCallBack;
import com.kk.chatroomlib.strategy.ChatRoomStrategy;
import com.kk.chatroomlib.strategy.RongChatroomKit;

import io.rong.imlib.model.UserInfo;

public class ChatRoomContext {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private volatile static ChatRoomContext chatRoomContext;
    private ChatRoomStrategy strategy;

    private ChatRoomContext() {

    }

    public static ChatRoomContext getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from each creating one.
        if (chatRoomContext == null) {
            synchronized (ChatRoomContext.class) {
                if (chatRoomContext == null) {
                    chatRoomContext = new ChatRoomContext();
                }
            }
        }
        return chatRoomContext;
    }

    public void connect(String token, ConnectCallBack connectCallBack) {
        strategy.connect(token, connectCallBack);
    }

    public ChatRoomStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(ChatRoomStrategy strategy) {
        this.strategy = strategy;
    }

    public void init(Context context, String appKey) {
        // Each init call installs a new Rong-backed strategy, replacing any set earlier through
        // setStrategy.
        strategy = new RongChatroomKit();
        strategy.init(context, appKey);
    }

	public void setCurrentUser(UserInfo userInfo) {
        strategy.setCurrentUser(userInfo);
	}
}
