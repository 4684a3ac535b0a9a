package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * Stand-in for RongCloud's IM client (RongIMClient), which no registry serves. Instead of a chat
 * server it keeps the chat rooms in this process: a client connects with its token (the token is
 * taken as the user id), joins a room, and each message it sends is encoded, decoded again through
 * the registered message types (as the wire would) and handed to every other member of the room;
 * the sender is told of success. Another member (another device) is had through otherMember.
 * A room keeps its last messages for members who join later and
 * ask for them. Callbacks run on the main thread, as the real client's do.
 */
public class RongIMClient {
    private static final int HISTORY_SIZE = 50;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static final Map<String, Set<RongIMClient>> chatRooms = new HashMap<>();
    private static final Map<String, List<Message>> roomHistory = new HashMap<>();
    private static Context appContext;
    private static String appKey;
    private static OnReceiveMessageListener receiveMessageListener;
    private static int nextMessageId = 1;

    static {
        messageTypes.put("RC:TxtMsg", TextMessage.class);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private ConnectionStatusListener statusListener;

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Another member's client, as held on another device and already connected with its token
     * (the user id): it joins rooms and sends through the same members as this app's client, so
     * what it sends reaches the app through its receive listener. The cloud's other side plays it.
     */
    public static RongIMClient otherMember(String userId) {
        RongIMClient client = new RongIMClient();
        client.currentUserId = userId;
        client.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        return client;
    }

    public static void init(Context context, String key) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
    }

    /**
     * An empty token is refused as incorrect; connecting before init fails with an error.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = INSTANCE;
        if (appContext == null && appKey == null) {
            client.post(() -> { if (callback != null) callback.onError(ErrorCode.RC_CONN_NOT_INIT); });
            return;
        }
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        if (TextUtils.isEmpty(token)) {
            client.setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            client.post(() -> { if (callback != null) callback.onTokenIncorrect(); });
            return;
        }
        client.currentUserId = token;
        client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        client.post(() -> { if (callback != null) callback.onSuccess(token); });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException("No MessageTag on " + type.getName());
        }
        synchronized (messageTypes) {
            messageTypes.put(tag.value(), type);
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /**
     * messageCount &gt; 0 hands that many of the room's last messages to the receive listener;
     * -1 or 0 fetches none.
     */
    public void joinChatRoom(final String roomId, int messageCount, final OperationCallback callback) {
        if (TextUtils.isEmpty(roomId)) {
            post(() -> { if (callback != null) callback.onError(ErrorCode.PARAMETER_ERROR); });
            return;
        }
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            post(() -> { if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE); });
            return;
        }
        final List<Message> history = new ArrayList<>();
        synchronized (chatRooms) {
            Set<RongIMClient> members = chatRooms.get(roomId);
            if (members == null) {
                members = new LinkedHashSet<>();
                chatRooms.put(roomId, members);
            }
            members.add(this);
            List<Message> kept = roomHistory.get(roomId);
            if (kept != null && messageCount > 0) {
                history.addAll(kept.subList(Math.max(0, kept.size() - messageCount), kept.size()));
            }
        }
        post(() -> {
            if (callback != null) callback.onSuccess();
            for (int i = 0; i < history.size(); i++) {
                deliver(history.get(i), history.size() - 1 - i);
            }
        });
    }

    public void quitChatRoom(final String roomId, final OperationCallback callback) {
        synchronized (chatRooms) {
            Set<RongIMClient> members = chatRooms.get(roomId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    chatRooms.remove(roomId);
                }
            }
        }
        post(() -> { if (callback != null) callback.onSuccess(); });
    }

    /**
     * Leaves every room and disconnects.
     */
    public void logout() {
        synchronized (chatRooms) {
            for (Set<RongIMClient> members : chatRooms.values()) {
                members.remove(this);
            }
        }
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * Sends to a chat room that this client has joined. The content goes through encode and back
     * through the registered type's byte[] constructor for each receiving member.
     */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        if (callback != null) callback.onAttached(message);
        ErrorCode error = null;
        Set<RongIMClient> receivers = new LinkedHashSet<>();
        if (message == null || message.getContent() == null || message.getObjectName() == null) {
            error = ErrorCode.PARAMETER_ERROR;
        } else if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            error = ErrorCode.RC_NET_UNAVAILABLE;
        } else if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            synchronized (chatRooms) {
                Set<RongIMClient> members = chatRooms.get(message.getTargetId());
                if (members == null || !members.contains(this)) {
                    error = ErrorCode.NOT_IN_CHATROOM;
                } else {
                    receivers.addAll(members);
                }
            }
        }
        if (error != null) {
            final ErrorCode code = error;
            post(() -> { if (callback != null) callback.onError(message, code); });
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        synchronized (chatRooms) {
            message.setMessageId(nextMessageId++);
            List<Message> kept = roomHistory.get(message.getTargetId());
            if (kept == null) {
                kept = new ArrayList<>();
                roomHistory.put(message.getTargetId(), kept);
            }
            kept.add(message);
            if (kept.size() > HISTORY_SIZE) {
                kept.remove(0);
            }
        }
        receivers.remove(this);
        for (final RongIMClient receiver : receivers) {
            receiver.post(() -> receiver.deliver(message, 0));
        }
        post(() -> { if (callback != null) callback.onSuccess(message); });
    }

    /**
     * The message as a receiver sees it: content rebuilt from its encoded bytes by the type
     * registered under its object name. Null when no such type is registered.
     */
    private static Message decode(Message sent) {
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(sent.getObjectName());
        }
        if (type == null) {
            return null;
        }
        try {
            Constructor<? extends MessageContent> constructor = type.getDeclaredConstructor(byte[].class);
            constructor.setAccessible(true);
            MessageContent content = constructor.newInstance(sent.getContent().encode());
            Message copy = Message.obtain(sent.getTargetId(), sent.getConversationType(), content);
            copy.setSenderUserId(sent.getSenderUserId());
            copy.setSentTime(sent.getSentTime());
            copy.setMessageId(sent.getMessageId());
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void deliver(Message message, int left) {
        Message received = message.getSenderUserId() != null && message.getSenderUserId().equals(currentUserId)
                ? message : decode(message);
        if (received != null && this == INSTANCE && receiveMessageListener != null) {
            receiveMessageListener.onReceived(received, left);
        }
    }

    private void setStatus(final ConnectionStatusListener.ConnectionStatus newStatus) {
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        post(() -> { if (statusListener != null) statusListener.onChanged(newStatus); });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        NOT_IN_CHATROOM(23406, "not in chatroom"),
        RC_NET_UNAVAILABLE(30002, "connection not ready"),
        RC_CONN_NOT_INIT(31000, "client not initialised"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT, SERVER_INVALID
        }

        void onChanged(ConnectionStatus status);
    }
}
