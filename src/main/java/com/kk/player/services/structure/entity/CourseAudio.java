/*
 * Parcelable audio group; CREATOR builds instances through the protected Parcel constructor.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 小节中的一段语音：urls 按顺序播放，整组重复 cycle_times 次。
 */
public class CourseAudio implements Parcelable {
    public int cycle_times; // 循环次数
    public List<String> urls; // 语音url

    public CourseAudio() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // cycle_times is written first and urls second, matching the read order in the Parcel
        // constructor, so a field added on one side must go in the same place on the other. A null
        // urls list reads back as null.
        dest.writeInt(this.cycle_times);
        dest.writeStringList(this.urls);
    }

    protected CourseAudio(Parcel in) {
        this.cycle_times = in.readInt();
        this.urls = in.createStringArrayList();
    }

    public static final Creator<CourseAudio> CREATOR = new Creator<CourseAudio>() {
        @Override
        public CourseAudio createFromParcel(Parcel source) {
            return new CourseAudio(source);
        }

        @Override
        public CourseAudio[] newArray(int size) {
            return new CourseAudio[size];
        }
    };
}
