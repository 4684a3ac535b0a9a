/*
 * Keeps one shared list of subscribers and hands each dispatched message to them on the main
 * thread. Registering twice adds a subscriber once, and unRegister may be called from inside a
 * callback, because delivery walks a copy and skips anyone removed meanwhile. Each message carries
 * one int under several field names and up to two payloads.
 */
package com.kk.user.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用内事件总线：订阅者注册后，dispatchEvent 发出的每条消息都在主线程交给它的 onEventMain。
 */
public class EventBus {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile EventBus instance;

    /**
     * Copy-on-write, so register and unRegister from any thread do not break an iteration already
     * running.
     */
    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void register(EventSubscriber subscriber) {
        // Null is ignored, and the contains check keeps a subscriber from getting each message
        // twice.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unRegister(EventSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * 发给当前已注册的订阅者。在主线程调用时立即送达，其他线程调用时转到主线程。
     */
    public void dispatchEvent(final EventMessage message) {
        if (message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(message);
        } else {
            // The posted runnable runs later on the main thread, and deliver reads the subscriber
            // list then, not at the moment of posting.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(message);
                }
            });
        }
    }

    private void deliver(EventMessage message) {
        for (EventSubscriber subscriber : new ArrayList<>(subscribers)) {
            // Rechecks membership so that a subscriber removed by an earlier callback in the same
            // pass is skipped.
            if (subscribers.contains(subscriber)) {
                subscriber.onEventMain(message);
            }
        }
    }

    public interface EventSubscriber {
        void onEventMain(EventMessage eventMessage);
    }

    /**
     * 一条事件：type（也可读作 code）区分事件，data、extra 是附带的数据。
     */
    public static class EventMessage<T> {
        public final int type;
        /** 与 type 相同，部分页面按这些名字读取 */
        public final int code;
        public final int what;
        public final int tag;
        public final Object data;
        /** 与 data 相同 */
        public final Object obj;
        public final Object extra;

        public EventMessage(int type) {
            this(type, null, null);
        }

        public EventMessage(int type, Object data) {
            this(type, data, null);
        }

        public EventMessage(int type, Object data, Object extra) {
            this.type = type;
            this.code = type;
            this.what = type;
            this.tag = type;
            this.data = data;
            this.obj = data;
            this.extra = extra;
        }
    }
}
