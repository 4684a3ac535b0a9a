/*
 * Plain three-value enum with no fields or methods.
 */
package com.kk.player.services;

/**
 * 播放类型，决定 NetworkPlayer 播放完成时的处理：预览和宣传片暂停，全部预览交给监听者。
 */
public enum EventPlayer {
    PREVIEW,
    PUBLICITY,
    ALL_PREVIEW
}
