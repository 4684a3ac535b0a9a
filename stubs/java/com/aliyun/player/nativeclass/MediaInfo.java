package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Aliyun's MediaInfo, which no registry serves: the tracks of a prepared stream.
 */
public class MediaInfo {
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
