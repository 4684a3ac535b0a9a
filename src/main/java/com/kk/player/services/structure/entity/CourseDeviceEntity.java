/*
 * Plain Parcelable holder of fourteen int settings for one sensor device, carried in
 * CourseAction.deviceProperties. Values are only stored and copied here, with no range checks.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 传感器属性
 */
public class CourseDeviceEntity implements Parcelable {
    public int deviceType;
    public int roll1Timedif;
    public int roll2Valuedif;
    public int pitch2Timedif;
    public int scoreWeight;
    public int yaw1Timedif;
    public int yaw2Timedif;
    public int pitch1Valuedif;
    public int pitch2Valuedif;
    public int roll1Valuedif;
    public int yaw1Valuedif;
    public int roll2Timedif;
    public int yaw2Valuedif;
    public int pitch1Timedif;

    /**
     * Leaves every field at 0 until it is assigned directly.
     */
    public CourseDeviceEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order. The Parcel constructor must read them in the
        // same order, since the ints carry no names and a swap would silently exchange two values.
        dest.writeInt(this.deviceType);
        dest.writeInt(this.roll1Timedif);
        dest.writeInt(this.roll2Valuedif);
        dest.writeInt(this.pitch2Timedif);
        dest.writeInt(this.scoreWeight);
        dest.writeInt(this.yaw1Timedif);
        dest.writeInt(this.yaw2Timedif);
        dest.writeInt(this.pitch1Valuedif);
        dest.writeInt(this.pitch2Valuedif);
        dest.writeInt(this.roll1Valuedif);
        dest.writeInt(this.yaw1Valuedif);
        dest.writeInt(this.roll2Timedif);
        dest.writeInt(this.yaw2Valuedif);
        dest.writeInt(this.pitch1Timedif);
    }

    /**
     * Mirrors the write order one int at a time. Adding a field means appending it at the same
     * position here and in writeToParcel.
     */
    protected CourseDeviceEntity(Parcel in) {
        this.deviceType = in.readInt();
        this.roll1Timedif = in.readInt();
        this.roll2Valuedif = in.readInt();
        this.pitch2Timedif = in.readInt();
        this.scoreWeight = in.readInt();
        this.yaw1Timedif = in.readInt();
        this.yaw2Timedif = in.readInt();
        this.pitch1Valuedif = in.readInt();
        this.pitch2Valuedif = in.readInt();
        this.roll1Valuedif = in.readInt();
        this.yaw1Valuedif = in.readInt();
        this.roll2Timedif = in.readInt();
        this.yaw2Valuedif = in.readInt();
        this.pitch1Timedif = in.readInt();
    }

    /**
     * CourseAction rebuilds its deviceProperties list through this creator.
     */
    public static final Creator<CourseDeviceEntity> CREATOR = new Creator<CourseDeviceEntity>() {
        @Override
        public CourseDeviceEntity createFromParcel(Parcel source) {
            return new CourseDeviceEntity(source);
        }

        @Override
        public CourseDeviceEntity[] newArray(int size) {
            return new CourseDeviceEntity[size];
        }
    };
}
