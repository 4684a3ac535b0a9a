/*
 * Submit result that adds an alert flag and travels through a Parcel. The parent's fields go
 * first, then alert as one byte, and the Parcel constructor reads them in the same order.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class BookCourseResponseEntity extends SubmitEntity {

    public boolean alert = false;

    public BookCourseResponseEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean is stored as byte 1 or 0, because it must match the readByte check in the
        // Parcel constructor.
        dest.writeByte(this.alert ? (byte) 1 : (byte) 0);
    }

    protected BookCourseResponseEntity(Parcel in) {
        super(in);
        // Any nonzero byte reads back as true.
        this.alert = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BookCourseResponseEntity> CREATOR = new Parcelable.Creator<BookCourseResponseEntity>() {
        @Override
        public BookCourseResponseEntity createFromParcel(Parcel source) {
            return new BookCourseResponseEntity(source);
        }

        @Override
        public BookCourseResponseEntity[] newArray(int size) {
            return new BookCourseResponseEntity[size];
        }
    };
}
