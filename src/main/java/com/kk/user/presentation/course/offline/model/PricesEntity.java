/*
 * Price option for a course, kept in public fields and passed between Android components through
 * Parcelable; writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.kk.user.presentation.course.offline.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and set directly; the no-arg constructor leaves strings null, price_cent at 0
 * and both booleans false.
 */
public class PricesEntity implements Parcelable {
    public boolean is_trial;//是否是体验课
    public String classes_times;
    public String expire_date;
    /**
     * price is a String and price_cent an int, stored independently; nothing here derives one from
     * the other or keeps them in step.
     */
    public String price;
    public int price_cent;
    public String price_code;
    public String price_title;
    public String subject_show_avatar;
    public String subject_show_name;
    public String all_times;
    public boolean is_other;
    public String name;
    public String discount_str;

    public PricesEntity() {
    }


    /**
     * Lists every field except is_trial and discount_str, so those two do not appear in log
     * output.
     */
    @Override
    public String toString() {
        return "PricesEntity{" +
                "classes_times='" + classes_times + '\'' +
                ", expire_date='" + expire_date + '\'' +
                ", price='" + price + '\'' +
                ", price_cent=" + price_cent +
                ", price_code='" + price_code + '\'' +
                ", price_title='" + price_title + '\'' +
                ", subject_show_avatar='" + subject_show_avatar + '\'' +
                ", subject_show_name='" + subject_show_name + '\'' +
                ", all_times='" + all_times + '\'' +
                ", is_other=" + is_other +
                ", name='" + name + '\'' +
                '}';
    }


    /**
     * Write order differs from declaration order: is_other, then is_trial, then discount_str
     * before name. Each boolean takes one byte, 1 for true and 0 for false, and the Parcel
     * constructor reads in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classes_times);
        dest.writeString(this.expire_date);
        dest.writeString(this.price);
        dest.writeInt(this.price_cent);
        dest.writeString(this.price_code);
        dest.writeString(this.price_title);
        dest.writeString(this.subject_show_avatar);
        dest.writeString(this.subject_show_name);
        dest.writeString(this.all_times);
        dest.writeByte(this.is_other ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_trial ? (byte) 1 : (byte) 0);
        dest.writeString(this.discount_str);
        dest.writeString(this.name);
    }


    /**
     * Reads in exactly writeToParcel's order; swapping the two readByte calls would silently
     * exchange is_other and is_trial, since both are single bytes.
     */
    protected PricesEntity(Parcel in) {
        this.classes_times = in.readString();
        this.expire_date = in.readString();
        this.price = in.readString();
        this.price_cent = in.readInt();
        this.price_code = in.readString();
        this.price_title = in.readString();
        this.subject_show_avatar = in.readString();
        this.subject_show_name = in.readString();
        this.all_times = in.readString();
        this.is_other = in.readByte() != 0;
        this.is_trial = in.readByte() != 0;
        this.discount_str = in.readString();
        this.name = in.readString();
    }

    public static final Creator<PricesEntity> CREATOR = new Creator<PricesEntity>() {
        @Override
        public PricesEntity createFromParcel(Parcel source) {
            return new PricesEntity(source);
        }

        @Override
        public PricesEntity[] newArray(int size) {
            return new PricesEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
