/*
 * Parcelable program holding an id, a name and a nested list of units that is parceled along with
 * it.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课程方案，包含若干 CourseUnit。
 */
public class CourseProgram implements Parcelable {
    public long id;
    public String name; // 方案名称
    public List<CourseUnit> units; // 单元列表

    public CourseProgram() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // writeTypedList writes each CourseUnit with its own writeToParcel. The constructor reads
        // them back with CourseUnit.CREATOR in the same slot, after id and name, and a null list
        // comes back as null.
        dest.writeTypedList(this.units);
    }

    protected CourseProgram(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.units = in.createTypedArrayList(CourseUnit.CREATOR);
    }

    public static final Creator<CourseProgram> CREATOR = new Creator<CourseProgram>() {
        @Override
        public CourseProgram createFromParcel(Parcel source) {
            return new CourseProgram(source);
        }

        @Override
        public CourseProgram[] newArray(int size) {
            return new CourseProgram[size];
        }
    };
}
