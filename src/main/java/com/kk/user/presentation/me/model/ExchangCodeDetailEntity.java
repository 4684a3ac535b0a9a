/*
 * Parcelable pair of text and title. Both are written and read as Strings in the same order.
 */
package com.kk.user.presentation.me.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangCodeDetailEntity implements Parcelable {
    public String text;

    public String title;

    public ExchangCodeDetailEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // text is written before title. The Parcel constructor reads them in that order, and
        // swapping either side would exchange the two values.
        dest.writeString(this.text);
        dest.writeString(this.title);
    }

    protected ExchangCodeDetailEntity(Parcel in) {
        this.text = in.readString();
        this.title = in.readString();
    }

    public static final Creator<ExchangCodeDetailEntity> CREATOR = new Creator<ExchangCodeDetailEntity>() {
        @Override
        public ExchangCodeDetailEntity createFromParcel(Parcel source) {
            return new ExchangCodeDetailEntity(source);
        }

        @Override
        public ExchangCodeDetailEntity[] newArray(int size) {
            return new ExchangCodeDetailEntity[size];
        }
    };
}
