/*
 * Enum with three constants; it is the value type of the Model annotation.
 */
package com.kk.player;

/**
 * 播放器类型：音频、视频、音效。KKType 按序号存取，新增类型只能加在末尾。
 */
public enum MediaEvent {
    AUDIO,
    VIDEO,
    EFFECT
}
