/*
 * Sign-in result that extends SubmitEntity with points, a points hint, a QR code action string and
 * one boolean flag. It is made Parcelable by placing its own fields after the parent's.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.user.entity.SubmitEntity;

public class SignResultEntity extends SubmitEntity {
    public long points;
    public String points_hint;
    public String qrcode_action;
    public boolean checkin201812;



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, matching the super(in) call that reads them before this
        // class's fields.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.points);
        dest.writeString(this.points_hint);
        dest.writeString(this.qrcode_action);
        // The boolean is stored as a byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.checkin201812 ? (byte) 1 : (byte) 0);
    }

    public SignResultEntity() {
    }

    protected SignResultEntity(Parcel in) {
        super(in);
        this.points = in.readLong();
        this.points_hint = in.readString();
        this.qrcode_action = in.readString();
        this.checkin201812 = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SignResultEntity> CREATOR = new Parcelable.Creator<SignResultEntity>() {
        @Override
        public SignResultEntity createFromParcel(Parcel source) {
            return new SignResultEntity(source);
        }

        @Override
        public SignResultEntity[] newArray(int size) {
            return new SignResultEntity[size];
        }
    };
}
