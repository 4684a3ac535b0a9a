/*
 * Parcelable key/value string pair, used for each item of PollResultEntity.
 */
package com.kk.user.presentation.course.online.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportItemEntity implements Parcelable {
    public String value;
    public String key;

    public static final Creator<ReportItemEntity> CREATOR = new Creator<ReportItemEntity>() {
        @Override
        public ReportItemEntity createFromParcel(Parcel in) {
            return new ReportItemEntity(in);
        }

        @Override
        public ReportItemEntity[] newArray(int size) {
            return new ReportItemEntity[size];
        }
    };

    public ReportItemEntity() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Writes value before key, and the Parcel constructor reads them back in that same order.
        dest.writeString(value);
        dest.writeString(key);
    }

    protected ReportItemEntity(Parcel in) {
        value = in.readString();
        key = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
