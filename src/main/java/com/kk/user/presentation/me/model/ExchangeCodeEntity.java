/*
 * Holds one exchange code with its state flags and detail list, and moves it through an Android
 * Parcel. writeToParcel and the protected Parcel constructor must stay a matched pair, reading
 * exactly the types and order that were written, and CREATOR hands that constructor to the
 * framework.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCodeEntity implements Parcelable {

    public ExchangeCodeEntity(){

    }

    public long code_id;
    public String expire_time;
    public boolean hasused;
    public String subject_code;
    public boolean has_expired;
    public List<ExchangCodeDetailEntity> details;
    public boolean is_open;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is code_id, then details, then the rest, which is not the declaration
        // order. A new field must sit at the same spot in both methods.
        dest.writeLong(this.code_id);
        dest.writeList(this.details);
        dest.writeString(this.expire_time);
        dest.writeByte(this.hasused ? (byte) 1 : (byte) 0);
        dest.writeString(this.subject_code);
        dest.writeByte(this.has_expired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_open? (byte) 1 : (byte) 0);
    }

    protected ExchangeCodeEntity(Parcel in) {
        this.code_id = in.readLong();
        // readList only appends to the list it is given, so a fresh list is made first. A details
        // list that was null when written comes back empty, not null.
        this.details = new ArrayList<ExchangCodeDetailEntity>();
        in.readList(this.details, ExchangCodeDetailEntity.class.getClassLoader());
        this.expire_time = in.readString();
        this.hasused = in.readByte() != 0;
        this.subject_code = in.readString();
        this.has_expired = in.readByte() != 0;
        this.is_open = in.readByte() != 0;
    }

    public static final Creator<ExchangeCodeEntity> CREATOR = new Creator<ExchangeCodeEntity>() {
        @Override
        public ExchangeCodeEntity createFromParcel(Parcel source) {
            return new ExchangeCodeEntity(source);
        }

        @Override
        public ExchangeCodeEntity[] newArray(int size) {
            return new ExchangeCodeEntity[size];
        }
    };
}
