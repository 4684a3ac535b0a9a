/*
 * Parcelable pair of name and url; CREATOR rebuilds it through the protected Parcel constructor.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可选背景音乐。url 为 "SystemMusic" 时表示使用课程自带的背景音乐。
 */
public class CourseMusic implements Parcelable {
    public String name; // 音乐名称
    public String url; // 音乐url

    public CourseMusic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name then url, and the constructor reads them in that order.
        // writeString(null) reads back as null, so an unset url survives the round trip.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected CourseMusic(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Creator<CourseMusic> CREATOR = new Creator<CourseMusic>() {
        @Override
        public CourseMusic createFromParcel(Parcel source) {
            return new CourseMusic(source);
        }

        @Override
        public CourseMusic[] newArray(int size) {
            return new CourseMusic[size];
        }
    };
}
