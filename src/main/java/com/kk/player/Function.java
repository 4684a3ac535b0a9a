/*
 * Groups callback interfaces as nested types, so callers write Function.Action, Function.Comple
 * and so on. Each has a single method except OnPlayerCompleteListener, which has two.
 */
package com.kk.player;

import com.kk.player.internal.KKCurrentPlayer;

/**
 * 播放器回调接口集合：资源加载、播放完成、界面销毁、准备完成、缓冲完成、外层播放控件完成。
 */
public interface Function {

    /**
     * 资源加载完成后回调，参数为打开的资源（加载失败时为 null）。
     */
    interface Action<T> {
        void call(T t);
    }

    /**
     * 播放完成回调，player 为刚播放完的播放器，tag 为播放器的路径标识。
     */
    interface Comple {
        void onCompletion(KKCurrentPlayer player, String tag);
    }

    /**
     * 播放界面（Surface）销毁回调。
     */
    interface Destroyed {
        void destroy();
    }

    /**
     * 播放器准备完成（已开始播放）回调。
     */
    interface Ready {
        void call();
    }

    /**
     * 缓冲/资源加载完成回调。
     */
    interface Buffer {
        void call();
    }

    /**
     * 播放控件（NetworkPlayer）的关闭与播放完成回调。
     */
    interface OnPlayerCompleteListener {
        void onKKDestroy();

        void onKKPlayerComplete();
    }
}
