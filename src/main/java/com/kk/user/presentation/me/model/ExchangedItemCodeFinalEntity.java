/*
 * Holds a user's subject record with counts, dates, ids and insurance details, and moves it
 * through an Android Parcel. It sits innermost in the chain ExchangedItemEntity,
 * ExchangedItemCodeEntity, ExchangedItemCodeFinalEntity, so each outer writeToParcel writes it
 * within the same parcel. Its writer and protected constructor list the fields in declaration
 * order and must keep identical types.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedItemCodeFinalEntity implements Parcelable {

    public ExchangedItemCodeFinalEntity(){

    }

    /**
     * The three counts are ints and use writeInt and readInt, while use_times, declared long, is
     * written with writeLong.
     */
    public int all_times;
    public int checkin_times;
    public int classes_number;
    /**
     * create_timestamp is an int while expire_timestamp is a long, and each is parceled at its own
     * width. Changing one of these types means changing both its write call and its read call.
     */
    public int create_timestamp;
    public String end_date;
    public long expire_timestamp;
    public long id;
    /**
     * Insurance id, name and phone are separate nullable strings, and writeString and readString
     * carry a null through unchanged.
     */
    public String insurance_id;
    public String insurance_name;
    public String insurance_tele;
    public String order_uuid;
    public String reward_uuid;
    public String start_date;
    public String subject_code;
    public long subject_show_id;
    public long use_times;
    public String uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.all_times);
        dest.writeInt(this.checkin_times);
        dest.writeInt(this.classes_number);
        dest.writeInt(this.create_timestamp);
        dest.writeString(this.end_date);
        dest.writeLong(this.expire_timestamp);
        dest.writeLong(this.id);
        dest.writeString(this.insurance_id);
        dest.writeString(this.insurance_name);
        dest.writeString(this.insurance_tele);
        dest.writeString(this.order_uuid);
        dest.writeString(this.reward_uuid);
        dest.writeString(this.start_date);
        dest.writeString(this.subject_code);
        dest.writeLong(this.subject_show_id);
        dest.writeLong(this.use_times);
        dest.writeString(this.uuid);
    }

    protected ExchangedItemCodeFinalEntity(Parcel in) {
        this.all_times = in.readInt();
        this.checkin_times = in.readInt();
        this.classes_number = in.readInt();
        this.create_timestamp = in.readInt();
        this.end_date = in.readString();
        this.expire_timestamp = in.readLong();
        this.id = in.readLong();
        this.insurance_id = in.readString();
        this.insurance_name = in.readString();
        this.insurance_tele = in.readString();
        this.order_uuid = in.readString();
        this.reward_uuid = in.readString();
        this.start_date = in.readString();
        this.subject_code = in.readString();
        this.subject_show_id = in.readLong();
        this.use_times = in.readLong();
        this.uuid = in.readString();
    }

    public static final Creator<ExchangedItemCodeFinalEntity> CREATOR = new Creator<ExchangedItemCodeFinalEntity>() {
        @Override
        public ExchangedItemCodeFinalEntity createFromParcel(Parcel source) {
            return new ExchangedItemCodeFinalEntity(source);
        }

        @Override
        public ExchangedItemCodeFinalEntity[] newArray(int size) {
            return new ExchangedItemCodeFinalEntity[size];
        }
    };
}
