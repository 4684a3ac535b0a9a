/*
 * A small Parcelable course record with a uuid, a circle id, a status and a name. writeToParcel
 * and the Parcel constructor must use the same field order.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursesEntity implements Parcelable {
    public String course_uuid;
    public String course_circle_id;
    public int status;
    public String name;
    public CoursesEntity(){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is course_uuid, status, name, course_circle_id, which differs from the
        // declaration order. The constructor below reads in this same order.
        dest.writeString(this.course_uuid);
        dest.writeInt(this.status);
        dest.writeString(this.name);
        dest.writeString(this.course_circle_id);
    }

    /**
     * Reading in any other order would put values into the wrong fields.
     */
    protected CoursesEntity(Parcel in) {
        this.course_uuid = in.readString();
        this.status = in.readInt();
        this.name = in.readString();
        this.course_circle_id = in.readString();
    }

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel.
     */
    public static final Creator<CoursesEntity> CREATOR = new Creator<CoursesEntity>() {
        @Override
        public CoursesEntity createFromParcel(Parcel source) {
            return new CoursesEntity(source);
        }

        @Override
        public CoursesEntity[] newArray(int size) {
            return new CoursesEntity[size];
        }
    };
}
