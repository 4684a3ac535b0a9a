/*
 * Pairs a player name with its MediaEvent so the pair can travel in a Parcel.
 */
package com.kk.player.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.kk.player.MediaEvent;

public class KKType implements Parcelable {
    public String name;
    public MediaEvent event;

    public KKType() {
    }

    protected KKType(Parcel in) {
        name = in.readString();
        int tmpEvent = in.readInt();
        // Events are stored as enum ordinals, with -1 for null. readString and then readInt must
        // therefore match the write order, and reordering the MediaEvent constants changes what
        // already-parcelled values decode to.
        event = tmpEvent == -1 ? null : MediaEvent.values()[tmpEvent];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(event == null ? -1 : event.ordinal());
    }

    public static final Creator<KKType> CREATOR = new Creator<KKType>() {
        @Override
        public KKType createFromParcel(Parcel in) {
            return new KKType(in);
        }

        @Override
        public KKType[] newArray(int size) {
            return new KKType[size];
        }
    };
}
