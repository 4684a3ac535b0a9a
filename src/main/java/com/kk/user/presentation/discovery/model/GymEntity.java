/*
 * Parcelable holder for a gym's coach, picture and info text, so it can be passed between Android
 * components.
 */
package com.kk.user.presentation.discovery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GymEntity implements Parcelable {
    public String coach;
    public String pic;
    public String info;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order coach, pic, info must match the read order in the Parcel constructor;
        // swapping either side mixes up the values.
        dest.writeString(this.coach);
        dest.writeString(this.pic);
        dest.writeString(this.info);
    }

    public GymEntity() {
    }

    protected GymEntity(Parcel in) {
        this.coach = in.readString();
        this.pic = in.readString();
        this.info = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<GymEntity> CREATOR = new Parcelable.Creator<GymEntity>() {
        @Override
        public GymEntity createFromParcel(Parcel source) {
            return new GymEntity(source);
        }

        @Override
        public GymEntity[] newArray(int size) {
            return new GymEntity[size];
        }
    };
}
