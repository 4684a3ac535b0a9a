/*
 * Fields are fixed at construction; the player stub makes one TYPE_VOD track.
 */
package com.aliyun.player.nativeclass;

/**
 * Stand-in for Aliyun's TrackInfo, which no registry serves: one track of a stream.
 */
public class TrackInfo {
    public enum Type {
        TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD
    }

    private final int index;
    private final Type type;
    private final String vodDefinition;
    private final String vodPlayUrl;

    public TrackInfo(int index, Type type, String vodDefinition, String vodPlayUrl) {
        this.index = index;
        this.type = type;
        this.vodDefinition = vodDefinition;
        this.vodPlayUrl = vodPlayUrl;
    }

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }
}
