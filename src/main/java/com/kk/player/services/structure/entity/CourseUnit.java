/*
 * Holds one course unit, with its name, background music URL, per-minute calorie figure and action
 * list, and makes it Parcelable so it can be passed through a Parcel. writeToParcel and the Parcel
 * constructor mirror each other field by field. CREATOR rebuilds a unit from a parcel, including
 * when an enclosing object reads units as a typed list.
 */
package com.kk.player.services.structure.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课程单元（大节），位于 CourseProgram 与 CourseAction 之间。parent 由 PlayerSectionController 设置，不写入 Parcel。
 */
public class CourseUnit implements Parcelable {
    public CourseProgram parent;
    public int index; // 单元下标
    public long id;
    public String name; // 单元名称
    public String bg_music_url; // 背景音乐url
    public String kcal_per_minute; // 每分钟消耗kcal
    public List<CourseAction> actions2; // 动作列表

    public CourseUnit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two writes shifts every later read onto the wrong field.
        dest.writeInt(this.index);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.bg_music_url);
        dest.writeString(this.kcal_per_minute);
        // A null action list is written as a null marker, and createTypedArrayList returns null
        // for it on the reading side.
        dest.writeTypedList(this.actions2);
    }

    protected CourseUnit(Parcel in) {
        this.index = in.readInt();
        this.id = in.readLong();
        this.name = in.readString();
        this.bg_music_url = in.readString();
        this.kcal_per_minute = in.readString();
        this.actions2 = in.createTypedArrayList(CourseAction.CREATOR);
    }

    public static final Creator<CourseUnit> CREATOR = new Creator<CourseUnit>() {
        @Override
        public CourseUnit createFromParcel(Parcel source) {
            return new CourseUnit(source);
        }

        @Override
        public CourseUnit[] newArray(int size) {
            return new CourseUnit[size];
        }
    };
}
