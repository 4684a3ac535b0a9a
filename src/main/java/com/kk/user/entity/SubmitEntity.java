/*
 * Response carrying a submit flag and a reason, also made Parcelable; only these two fields are
 * written, so anything inherited from HttpResponse does not survive a parcel round trip.
 */
package com.kk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.http.base.HttpResponse;

public class SubmitEntity extends HttpResponse implements Parcelable {
    public boolean submit;
    public String reason;

    public SubmitEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false, and the constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.submit ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
    }

    protected SubmitEntity(Parcel in) {
        this.submit = in.readByte() != 0;
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<SubmitEntity> CREATOR = new Parcelable.Creator<SubmitEntity>() {
        @Override
        public SubmitEntity createFromParcel(Parcel source) {
            return new SubmitEntity(source);
        }

        @Override
        public SubmitEntity[] newArray(int size) {
            return new SubmitEntity[size];
        }
    };
}
