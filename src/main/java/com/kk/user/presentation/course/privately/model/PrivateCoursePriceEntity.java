/*
 * Parcelable triple of price, type and unit, all kept as strings. No parsing happens here, so a
 * price such as "2" stays text and any arithmetic on it is up to the caller.
 */
package com.kk.user.presentation.course.privately.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消耗次数
 */
public class PrivateCoursePriceEntity implements Parcelable {
    public String price;
    public String type;
    public String unit;

    public PrivateCoursePriceEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order price, type, unit must match the reads in the Parcel constructor, because
        // Parcel keeps only the sequence of values, not field names.
        dest.writeString(this.price);
        dest.writeString(this.type);
        dest.writeString(this.unit);
    }

    protected PrivateCoursePriceEntity(Parcel in) {
        this.price = in.readString();
        this.type = in.readString();
        this.unit = in.readString();
    }

    public static final Creator<PrivateCoursePriceEntity> CREATOR = new Creator<PrivateCoursePriceEntity>() {
        @Override
        public PrivateCoursePriceEntity createFromParcel(Parcel source) {
            return new PrivateCoursePriceEntity(source);
        }

        @Override
        public PrivateCoursePriceEntity[] newArray(int size) {
            return new PrivateCoursePriceEntity[size];
        }
    };
}
