/*
 * Holds one redeemed code with numeric timestamps and ids plus a nested
 * ExchangedItemCodeFinalEntity, and moves it through an Android Parcel. writeToParcel and the
 * protected constructor use the same fields, types and order, and the nested object is written
 * inside the same parcel.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangedItemCodeEntity implements Parcelable {

    public ExchangedItemCodeEntity(){

    }

    /**
     * Unlike ExchangedCodeDetailEntity, the timestamps here are longs, so writeLong and readLong
     * must stay paired for each one.
     */
    public long consume_timestamp;
    public String consume_user_uuid;
    public long creat_timestamp;
    public long expire_timestamp;
    public boolean hasUsed;
    public long id;
    public String order_uuid;
    public String subject_code;
    public ExchangedItemCodeFinalEntity userSubejct;
    public String user_uuid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.consume_timestamp);
        dest.writeString(this.consume_user_uuid);
        dest.writeLong(this.creat_timestamp);
        dest.writeLong(this.expire_timestamp);
        dest.writeByte(this.hasUsed ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeString(this.order_uuid);
        dest.writeString(this.subject_code);
        // writeParcelable records the object's class before its fields. A null userSubejct is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.userSubejct, flags);
        dest.writeString(this.user_uuid);
    }

    protected ExchangedItemCodeEntity(Parcel in) {
        this.consume_timestamp = in.readLong();
        this.consume_user_uuid = in.readString();
        this.creat_timestamp = in.readLong();
        this.expire_timestamp = in.readLong();
        this.hasUsed = in.readByte() != 0;
        this.id = in.readLong();
        this.order_uuid = in.readString();
        this.subject_code = in.readString();
        // The class loader of ExchangedItemCodeFinalEntity is passed so that its CREATOR can be
        // found when reading.
        this.userSubejct = in.readParcelable(ExchangedItemCodeFinalEntity.class.getClassLoader());
        this.user_uuid = in.readString();
    }

    public static final Creator<ExchangedItemCodeEntity> CREATOR = new Creator<ExchangedItemCodeEntity>() {
        @Override
        public ExchangedItemCodeEntity createFromParcel(Parcel source) {
            return new ExchangedItemCodeEntity(source);
        }

        @Override
        public ExchangedItemCodeEntity[] newArray(int size) {
            return new ExchangedItemCodeEntity[size];
        }
    };
}
