/*
 * Holds one exchanged course for display, with strings for its text and a nested
 * ExchangedItemCodeEntity, and moves it through an Android Parcel. Writing it also writes the
 * nested code and, through that, its ExchangedItemCodeFinalEntity, all into the same parcel.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedItemEntity implements Parcelable{

    public ExchangedItemEntity(){

    }

    public String avatar;
    public String classes_times;
    public String consume_time;
    public String expire_date;
    public String name;
    public ExchangedItemCodeEntity subject_code;
    /**
     * subject_code_id is a separate long that is written last, after the nested object, and the
     * constructor reads it in that same final position.
     */
    public long subject_code_id;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.classes_times);
        dest.writeString(this.consume_time);
        dest.writeString(this.expire_date);
        dest.writeString(this.name);
        dest.writeParcelable(this.subject_code, flags);
        dest.writeLong(this.subject_code_id);
    }

    protected ExchangedItemEntity(Parcel in) {
        this.avatar = in.readString();
        this.classes_times = in.readString();
        this.consume_time = in.readString();
        this.expire_date = in.readString();
        this.name = in.readString();
        // If subject_code was null when written, it reads back as null here.
        this.subject_code = in.readParcelable(ExchangedItemCodeEntity.class.getClassLoader());
        this.subject_code_id = in.readLong();
    }

    public static final Creator<ExchangedItemEntity> CREATOR = new Creator<ExchangedItemEntity>() {
        @Override
        public ExchangedItemEntity createFromParcel(Parcel source) {
            return new ExchangedItemEntity(source);
        }

        @Override
        public ExchangedItemEntity[] newArray(int size) {
            return new ExchangedItemEntity[size];
        }
    };
}
