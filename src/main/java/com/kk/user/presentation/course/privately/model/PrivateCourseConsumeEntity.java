/*
 * Parcelable group with a title, a description and a list of PrivateCoursePriceEntity entries.
 * Writing and reading use the same three-step order, and each list element is parcelled by its own
 * writeToParcel and CREATOR.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 消耗次数实体类
 */

public class PrivateCourseConsumeEntity implements Parcelable {
    public String description;
    public String title;
    public List<PrivateCoursePriceEntity> types;

    public PrivateCourseConsumeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.title);
        // Each entry is written with PrivateCoursePriceEntity.writeToParcel. A null list is
        // written as length -1 and is read back as null.
        dest.writeTypedList(this.types);
    }

    protected PrivateCourseConsumeEntity(Parcel in) {
        this.description = in.readString();
        this.title = in.readString();
        // Rebuilds every entry through PrivateCoursePriceEntity.CREATOR, so the list read here
        // must have been written by writeTypedList.
        this.types = in.createTypedArrayList(PrivateCoursePriceEntity.CREATOR);
    }

    public static final Creator<PrivateCourseConsumeEntity> CREATOR = new Creator<PrivateCourseConsumeEntity>() {
        @Override
        public PrivateCourseConsumeEntity createFromParcel(Parcel source) {
            return new PrivateCourseConsumeEntity(source);
        }

        @Override
        public PrivateCourseConsumeEntity[] newArray(int size) {
            return new PrivateCourseConsumeEntity[size];
        }
    };
}
