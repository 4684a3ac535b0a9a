/*
 * Holds the details of one exchanged code as strings plus a used flag, and moves them through an
 * Android Parcel. writeToParcel and the protected constructor must read and write the same fields
 * in the same order, and CREATOR exposes that constructor to the framework.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedCodeDetailEntity implements Parcelable {

    public ExchangedCodeDetailEntity(){

    }

    /**
     * Timestamps and dates here are all strings, so no time arithmetic or parsing happens in this
     * class.
     */
    public String consume_timestamp;
    public String consume_user_uuid;
    public String creat_timestamp;
    public boolean hasUsed;
    public String id;
    public String subject_code;
    public String user_uuid;
    public String expire_timestamp;
    public String order_uuid;
    public String start_date;
    public String end_date;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consume_timestamp);
        dest.writeString(this.consume_user_uuid);
        dest.writeString(this.creat_timestamp);
        // One byte stands for the flag: 1 when used, 0 otherwise. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.hasUsed ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        // From here the parcel order is end_date, expire_timestamp, start_date, order_uuid, which
        // differs from the declaration order. The reader mirrors it, so both methods must change
        // together.
        dest.writeString(this.end_date);
        dest.writeString(this.expire_timestamp);
        dest.writeString(this.start_date);
        dest.writeString(this.order_uuid);
        dest.writeString(this.subject_code);
        dest.writeString(this.user_uuid);
    }

    protected ExchangedCodeDetailEntity(Parcel in) {
        this.consume_timestamp = in.readString();
        this.consume_user_uuid = in.readString();
        this.creat_timestamp = in.readString();
        this.hasUsed = in.readByte() != 0;
        this.id = in.readString();
        this.end_date = in.readString();
        this.expire_timestamp = in.readString();
        this.start_date = in.readString();
        this.order_uuid = in.readString();
        this.subject_code = in.readString();
        this.user_uuid = in.readString();
    }

    public static final Creator<ExchangedCodeDetailEntity> CREATOR = new Creator<ExchangedCodeDetailEntity>() {
        @Override
        public ExchangedCodeDetailEntity createFromParcel(Parcel source) {
            return new ExchangedCodeDetailEntity(source);
        }

        @Override
        public ExchangedCodeDetailEntity[] newArray(int size) {
            return new ExchangedCodeDetailEntity[size];
        }
    };
}
